package app.misc

import android.app.Activity
import android.content.Intent
import com.pelvivel.superpower.ui.jred.NewUserCashSelectActivity

/** The guide that leads a user who left a withdrawal back to it (the server's "withdraw_guide"). */
object WithdrawGuide {
    @JvmStatic
    fun isEnabled(): Boolean = UserPrefs.sp.getBoolean("withdraw_guide", false)

    /** Opens the withdrawal's amount choice; [onClosed] is not called back here. */
    @JvmStatic
    fun open(activity: Activity, onClosed: (() -> Unit)?) {
        // the amount choice reads where it was opened from under this key, and hands it on
        activity.startActivity(Intent(activity, NewUserCashSelectActivity::class.java)
            .putExtra(StringDecoder.decode(""), "withdraw_guide"))
    }
}
