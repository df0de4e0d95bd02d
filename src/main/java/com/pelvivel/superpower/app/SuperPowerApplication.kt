package com.pelvivel.superpower.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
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
        // the screen in front, for dialogs that open over whatever screen the user is on
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivityRef = WeakReference(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // a new day: daily state (water, check-in, limits) is read again
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                EventBusHelper.post(DateChangeEvent())
            }
        }, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** When this run of the app started. */
    val launchTime: Long = System.currentTimeMillis()

    /** A handler on the main thread, for delayed steps (e.g. an ad's time-out). */
    fun getMainHandler(): Handler = handler

    /** Ads are shown: the ad SDK was started (never in health mode) and ads are on. */
    @JvmField
    var adEnabled = false

    /** What needs the user's consent to the privacy policy starts once it is given: the device id. */
    fun initAfterPrivacy() {
        dgb.io.a.c(this)
    }

    /** Starts the ad SDK (the stand-in needs no set-up): ads show from now on if the user has them on. */
    fun initAdSdk() {
        adEnabled = UserPrefs.isAdEnabled()
    }

    /** The health-mode settings were reset: screens showing them read them again. */
    fun refreshSettings() = EventBusHelper.post(SettingsChangedEvent())

    /** Reads the wallet the server keeps: the balance is kept and the screens showing it redraw. */
    fun refreshWallet() {
        app.misc.ApiClient.post("api/wallet/balance", emptyMap(), { data ->
            app.misc.UserPrefs.setBalance(data.optLong("balance"))
            EventBusHelper.post(app.misc.RefreshNumberEvent(data.optLong("balance")))
        }, { _, _ -> })
    }

    companion object {
        /** The main screen's fourth tab (shake) is the one shown. */
        @JvmField
        var fourthTabSelected = false

        /** Leaving the main screen shows an ad first (not in health mode or without ads). */
        @JvmStatic
        fun isExitAdEnabled(): Boolean = !isAdFree()

        /** The shake screen is in front. */
        @JvmField
        var sharkPageVisible = false

        /** A full-screen ad is showing / loading now. */
        @JvmField
        var isAdShowing = false

        @JvmField
        var isAdLoading = false

        /** An ad is on its way (loading) and will show over the screen. */
        @JvmStatic
        fun hasPendingAd(): Boolean = isAdLoading

        /** The other ad slots are still to be loaded (once, after the first splash ad). */
        @JvmField
        var needPreloadAds = true

        /** Today's steps as the live wallpaper shows them (0: not read yet). */
        @JvmField
        var stepCount = 0L

        /** The app store's review is passed (the server's configuration says so; by default it is). */
        @JvmStatic
        fun isAuditPassed(): Boolean = app.misc.ConfigRepository.get(app.misc.ConfigKeys.CHAONENG_CONFIG).auditPassed

        /** The check-in amounts of the week's run, once fetched (null before). */
        @JvmStatic
        val checkInInfo get() = app.misc.CheckInInfo.getCurrent()

        private lateinit var instance: SuperPowerApplication

        @JvmStatic
        fun getInstance(): SuperPowerApplication = instance

        @JvmStatic
        fun instance(): SuperPowerApplication = instance

        /** The application's context. */
        @JvmStatic
        val context: Context get() = instance.applicationContext

        /** The screen the user last came to (resumed). */
        @JvmStatic
        var currentActivityRef: WeakReference<Activity>? = null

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
