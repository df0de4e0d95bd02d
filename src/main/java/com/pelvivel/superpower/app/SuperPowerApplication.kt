package com.pelvivel.superpower.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import app.misc.EventBusHelper
import com.pelvivel.nnn.AppLifecycleManager
import misc.DateChangeEvent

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

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /** A handler on the main thread, for delayed steps (e.g. an ad's time-out). */
    fun getMainHandler(): Handler = handler

    companion object {
        private lateinit var instance: SuperPowerApplication

        @JvmStatic
        fun getInstance(): SuperPowerApplication = instance

        @JvmStatic
        fun l(): SuperPowerApplication = instance

        /** This build is the default flavour (its own privacy and agreement pages). */
        @JvmStatic
        fun isDefaultFlavor(): Boolean = true

        /** The user sees no ads (the ad switch the server's configuration sets is off). */
        @JvmStatic
        fun isAdFree(): Boolean = !app.misc.UserPrefs.isAdEnabled()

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
