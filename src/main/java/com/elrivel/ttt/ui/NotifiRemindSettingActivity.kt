/*
 * Shows a notification reminder settings screen whose switches mirror boolean flags in
 * SettingsPrefs. When notifications are available, the four reminder switches are loaded from
 * prefs on create, on every resume and on each day-changed broadcast, and each user toggle writes
 * its flag back. The syncing flag is shared between syncSwitchStates and the switch listeners, so
 * loading values is not treated as a user change. The global switch is outside that section and is
 * always shown.
 */
package com.elrivel.ttt.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.elrivel.ttt.common.BaseActivity
import com.elrivel.ttt.databinding.ActivityNotifiRemindSettingBinding
import java.lang.ref.WeakReference
import misc.Analytics
import misc.AppState
import misc.SettingsPrefs

/**
 * 消息提醒设置
 */
open class NotifiRemindSettingActivity : BaseActivity() {

    private val binding by lazy { ActivityNotifiRemindSettingBinding.inflate(layoutInflater) }
    /**
     * Created and registered only when notifications are available, so onDestroy unregisters it
     * only when it is non-null.
     */
    private var receiver: RemindReceiver? = null
    /**
     * True only while syncSwitchStates assigns switch states, and the listeners ignore any change
     * made during that time.
     */
    private var syncing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = android.graphics.Color.WHITE
        Analytics.trackEvent("show", "other_setting")

        val notifyAvailable = AppState.get(this).isNotifyAvailable()
        binding.llNotify.visibility = if (notifyAvailable) View.VISIBLE else View.GONE
        if (notifyAvailable) {
            // Switch states are set before the listeners are attached, and the listeners skip later
            // syncs, so loading them does not write prefs back or send analytics.
            syncSwitchStates()
            binding.swMaster.setOnCheckedChangeListener { _, checked -> if (!syncing) onMasterToggled(checked) }
            binding.swWindow.setOnCheckedChangeListener { _, checked -> if (!syncing) onWindowToggled(checked) }
            binding.swRemind.setOnCheckedChangeListener { _, checked -> if (!syncing) onRemindToggled(checked) }
            binding.swOption.setOnCheckedChangeListener { _, checked -> if (!syncing) onOptionToggled(checked) }
            receiver = RemindReceiver(this)
            // Each broadcast with this action re-reads the prefs into the switches through
            // RemindReceiver.
            registerReceiver(receiver, IntentFilter("action:sn_day_changed"))
        }

        binding.ivBack.setOnClickListener { finish() }

        // Set before its listener is attached, so loading the saved value does not write it back.
        binding.swGlobal.isChecked = SettingsPrefs.isGlobalOn()
        binding.swGlobal.setOnCheckedChangeListener { _, checked -> onGlobalToggled(checked) }
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let { unregisterReceiver(it) }
    }

    override fun onResume() {
        super.onResume()
        syncSwitchStates()
    }

    /**
     * Public so RemindReceiver can call it, and it returns early when notifications are
     * unavailable because the switches are hidden then.
     */
    fun syncSwitchStates() {
        if (!AppState.get(this).isNotifyAvailable()) return

        syncing = true
        binding.swMaster.isChecked = SettingsPrefs.isMasterOn()
        binding.swWindow.isChecked = SettingsPrefs.isWindowOn()
        binding.swRemind.isChecked = SettingsPrefs.isRemindOn()
        binding.swOption.isChecked = SettingsPrefs.isOptionOn()
        syncing = false
    }

    private fun onMasterToggled(on: Boolean) {
        SettingsPrefs.setMasterOn(on)
        SettingsPrefs.setWindowOn(on)
        SettingsPrefs.setRemindOn(on)
        SettingsPrefs.setOptionOn(on)
        // These run with syncing false, so any child switch whose state actually changes fires its
        // own listener. That listener writes the same value again, and for the window and remind
        // switches it also sends an analytics flag.
        binding.swWindow.isChecked = SettingsPrefs.isWindowOn()
        binding.swRemind.isChecked = SettingsPrefs.isRemindOn()
        binding.swOption.isChecked = SettingsPrefs.isOptionOn()
    }

    private fun onWindowToggled(on: Boolean) {
        SettingsPrefs.setWindowOn(on)
        Analytics.trackFlag("w_state", on)
    }

    private fun onRemindToggled(on: Boolean) {
        SettingsPrefs.setRemindOn(on)
        Analytics.trackFlag("r_state", on)
    }

    private fun onOptionToggled(on: Boolean) {
        SettingsPrefs.setOptionOn(on)
    }

    private fun onGlobalToggled(on: Boolean) {
        SettingsPrefs.setGlobalOn(on)
    }

    /**
     * Holds the activity only weakly, and ignores broadcasts once the activity is gone, finishing
     * or destroyed.
     */
    private class RemindReceiver(activity: NotifiRemindSettingActivity) : BroadcastReceiver() {
        private val activityRef = WeakReference(activity)
        override fun onReceive(context: Context?, intent: Intent?) {
            val activity = activityRef.get() ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            activity.syncSwitchStates()
        }
    }
}
