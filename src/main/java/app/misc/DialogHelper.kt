package app.misc

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.ad.FLAdLoader
import com.pelvivel.superpower.ui.dialog.WithdrawDialog
import com.pelvivel.superpower.ui.dialog.adbox.SdkRewardAdListener
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketResultDialog

/** Dialogs and pages the screens open for the user. */
object DialogHelper {
    /** The sign-in. */
    fun showLogin(activity: Activity) = LoginHelper.login(activity)

    /** The red packet an ad earned ([rewarded]): it opens, shows the amount and adds it to the balance. */
    fun showRewardDialog(activity: FragmentActivity, rewarded: Boolean, source: String) {
        if (!rewarded) return
        CommonRedPacketResultDialog.newInstance(RedPacketConfig.rewardIndex(), 0f, source)
            .show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }

    /** The videos a withdrawal needs: [progress] watched so far; its button plays the next with [callback]. */
    fun showVideoTaskDialog(activity: FragmentActivity, progress: String, callback: SdkRewardAdListener) {
        WithdrawDialog.newInstance(progress).apply {
            setCallback { FLAdLoader.loadRewardVideo(activity, "", callback) }
        }.show(activity.supportFragmentManager, System.currentTimeMillis().toString())
    }
}
