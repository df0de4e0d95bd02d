/*
 * Shows a dialog that asks the user to turn on notifications and opens a system settings screen
 * chosen by the current notification state and the ROM checks in RomUtils. The click handlers in
 * the companion are wired in onViewCreated. Each logs an event and then dismisses the dialog,
 * stores the never-remind flag, or fires one of three settings intents. onResume reacts when the
 * user comes back from settings, and dismissAllowingStateLoss reports the notification state at
 * close.
 */
package com.pelvivel.superpower.ui.dialog

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import app.misc.AppChannel
import app.misc.AppState
import app.misc.EventTracker
import app.misc.RomUtils
import app.misc.StatisticsHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.UserPrefs
import app.misc.show
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseCommonDialog
import com.pelvivel.superpower.databinding.DialogNotificationSettingBinding
import com.pelvivel.superpower.ui.notify.HWNotificationOpenActivity
import com.gold.manage.jpgjth.R

class OpenNotificationDialog : BaseCommonDialog<DialogNotificationSettingBinding>() {

    // Set after the first onResume; later resumes show the finish link.
    private var resumed = false

    companion object Factory {
        fun create(): OpenNotificationDialog {
            return OpenNotificationDialog()
        }

        @JvmStatic
        fun onNeverRemindClick(dialog: OpenNotificationDialog, view: View) {
            EventTracker.track(StringDecoder.decode(""), keyValue = StringDecoder.decode(""))
            UserPrefs.setNeverRemind(true)
            dialog.dismiss()
        }

        @JvmStatic
        fun onCancelClick(dialog: OpenNotificationDialog, view: View) {
            EventTracker.track(StringDecoder.decode(""), keyValue = StringDecoder.decode(""))
            dialog.dismiss()
        }

        @JvmStatic
        fun onOpenClick(dialog: OpenNotificationDialog, view: View) {
            EventTracker.track(StringDecoder.decode(""), keyValue = StringDecoder.decode(""))
            val notificationEnable = NotificationManagerCompat.from(SuperPowerApplication.context).areNotificationsEnabled()
            if (!notificationEnable) {
                dialog.openNotificationSettings()
            } else {
                if (RomUtils.isMiui() || RomUtils.isEmui()) {
                    dialog.openNotificationSettingsWithExtras()
                } else if (RomUtils.isOppo()) {
                    dialog.openAppNotificationSettings()
                } else {
                    dialog.openNotificationSettings()
                }
                // Only the already-enabled branch schedules HWNotificationOpenActivity, 500 ms
                // after the settings intent, on the clicked view's thread.
                view.postDelayed({
                    startNotificationActivity()
                }, 500L)
            }
        }

        private fun startNotificationActivity() {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than an activity.
            val intent = Intent(SuperPowerApplication.context, HWNotificationOpenActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SuperPowerApplication.context.startActivity(intent)
        }
    }

    override fun getBindingInflater(): (
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) -> DialogNotificationSettingBinding {
        return DialogNotificationSettingBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notificationEnable = NotificationManagerCompat.from(SuperPowerApplication.context).areNotificationsEnabled()
        // The title is replaced only when notifications are off; otherwise the layout's own text
        // stays.
        if (!notificationEnable) {
            mBinding.titleText.text = StringUtils.getString(R.string.plz_open_notification_switch)
        }
        mBinding.finishOpenText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        EventTracker.track(StringDecoder.decode(""))
        mBinding.goStartText.setOnClickListener { onOpenClick(this, it) }
        mBinding.cancelButton.setOnClickListener { onCancelClick(this, it) }
        mBinding.finishOpenText.setOnClickListener { onNeverRemindClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        // On these ROMs, onResume never shows the finish link. The dialog closes if
        // AppState.isActive, or the title switches once notifications are on.
        if (RomUtils.isHarmonyOs() || RomUtils.isMiui() || RomUtils.isEmui()) {
            if (AppState.isActive) {
                dismiss()
            } else {
                val notificationEnable = NotificationManagerCompat.from(SuperPowerApplication.context).areNotificationsEnabled()
                if (notificationEnable) mBinding.titleText.text = StringUtils.getString(R.string.goto_open_notification)
            }
        } else if (resumed) {
            mBinding.finishOpenText.show()
        }
        resumed = true
    }

    /**
     * NO_HISTORY keeps the settings screen out of the back stack once left. Fragment.startActivity
     * needs the dialog attached, which holds when called from a click.
     */
    fun openNotificationSettings() {
        val intent = Intent(StringDecoder.decode("")).apply {
            putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    /**
     * Same launch as openNotificationSettings, with one extra more.
     */
    fun openNotificationSettingsWithExtras() {
        val intent = Intent(StringDecoder.decode("")).apply {
            putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    fun openAppNotificationSettings() {
        // Carries no extras; the target comes from a data Uri built with a null fragment.
        val intent = Intent(StringDecoder.decode("")).apply {
            val uri = Uri.fromParts(StringDecoder.decode(""), StringDecoder.decode(""), null)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            data = uri
        }
        startActivity(intent)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        // The state is read after dismissal and sent as "true" or "false" along with the channel.
        val notificationEnable = NotificationManagerCompat.from(SuperPowerApplication.context).areNotificationsEnabled()
        StatisticsHelper.report(StringDecoder.decode(""), notificationEnable.toString(), AppChannel.getChannel())
    }
}
