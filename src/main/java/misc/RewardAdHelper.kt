package misc

import androidx.fragment.app.FragmentActivity
import app.misc.AdListener
import app.misc.UserPrefs
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketExtraDialog

/** After a red packet's reward ad: offers the extra red packet (one more ad for more). */
object RewardAdHelper {
    @JvmStatic
    fun isEnabled(): Boolean = UserPrefs.isAdEnabled()

    @JvmStatic
    fun show(activity: FragmentActivity?, rate: Float, code: String, listener: AdListener?) {
        activity ?: return
        CommonRedPacketExtraDialog.newInstance(code)
            .show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }
}
