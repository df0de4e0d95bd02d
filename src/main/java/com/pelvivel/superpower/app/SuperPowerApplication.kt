package com.pelvivel.superpower.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.ProcessLifecycleOwner
import app.misc.EventBusHelper
import com.pelvivel.nnn.AppLifecycleManager
import app.misc.BalanceStore
import app.misc.UserPrefs
import misc.DateChangeEvent
import misc.SettingsChangedEvent

class SuperPowerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager)
        // a new day: daily state (water, check-in, limits) is read again
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                EventBusHelper.post(DateChangeEvent())
            }
        }, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    /** The health-mode settings were reset: screens showing them read them again. */
    fun refreshSettings() = EventBusHelper.post(SettingsChangedEvent())

    companion object {
        /** The check-in amounts of the week's run, once fetched (null before). */
        @JvmStatic
        val checkInInfo get() = app.misc.CheckInInfo.getCurrent()

        private lateinit var instance: SuperPowerApplication

        @JvmStatic
        fun getInstance(): SuperPowerApplication = instance

        @JvmStatic
        fun l(): SuperPowerApplication = instance

        /** This build is the default flavour (its own privacy and agreement pages). */
        @JvmStatic
        fun isDefaultFlavor(): Boolean = true

        /** The main release channel; it uses the default flavour's pages. */
        @JvmStatic
        fun isMainChannel(): Boolean = isDefaultFlavor()

        /** Health mode: the server marked this user restricted, so the health tools show instead of the main screen. */
        @JvmStatic
        fun isOrganMode(): Boolean = BalanceStore.getInstance().getRestrictMode() == 1

        /** No ads are shown: in health mode (the ad SDK is not started) or when ads are turned off. */
        @JvmStatic
        fun isAdFree(): Boolean = isOrganMode() || !UserPrefs.isAdEnabled()

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /** The user agreed to the privacy policy (asked at the first start). */
        @JvmStatic
        fun isPrivacyAgreed(): Boolean = app.misc.BalanceStore.getInstance().isPrivacyAccepted()

        /** A red packet can still be won today (today's limit is not reached). */
        @JvmStatic
        fun isRewardAvailable(): Boolean = app.misc.RedPacketTaskState.leftCount() > 0
    }
}
