/*
 * Acts as the main host screen: onCreate sets per-user preference flags, builds a
 * radio-group-driven tab pager, reports launch statistics and creates a notification channel. Back
 * presses are throttled by two timestamps, one kept by the back handler and one by the ad callback
 * in showRewardAd, which together decide between a shortcut prompt, an ad, a toast or exiting.
 * EventBus subscribers on the main thread finish the screen, switch to the home tab, or chain the
 * red-packet open dialog into the charge dialog. playTransitionAnimation runs a Lottie overlay and
 * forwards its animator events to caller lambdas.
 */
package com.pelvivel.superpower.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RadioButton

import androidx.core.app.NotificationManagerCompat

import app.misc.AdInfo
import app.misc.AdCallback
import app.misc.AppStatus
import app.misc.BalanceStore
import app.misc.ConfigConstants
import app.misc.ConfigRepository
import app.misc.DestroyAccountEvent
import app.misc.DialogListener
import app.misc.DialogListenerDefaults
import app.misc.EventTracker
import app.misc.ExitLoginEvent
import app.misc.ExitWithdrawalEvent
import app.misc.MainInitializer
import app.misc.NotificationConfig
import app.misc.PreloadManager
import app.misc.RedPacketConfig
import app.misc.RiskState
import app.misc.SessionInfo
import app.misc.ShortcutConfig
import app.misc.ShortcutHelper
import app.misc.ShowInteractionAdEvent
import app.misc.ShowLevelDialogEvent
import app.misc.StatisticsHelper
import app.misc.StatusBarUtil
import app.misc.StringDecoder
import app.misc.ToastHelper
import app.misc.UserPrefs
import app.misc.UserStatusManager
import app.misc.WithdrawExitEvent
import app.misc.WithdrawGuide
import app.misc.bindLifecycle
import app.misc.gone
import app.misc.visible

import com.ad.FLAdLoader
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityMainBinding
import com.pelvivel.superpower.ui.EmptyAdActivity
import com.pelvivel.superpower.ui.SplashActivity
import com.pelvivel.superpower.ui.activity.WAZLSceneSplashActivity
import com.pelvivel.superpower.ui.activity.WFBHEmptyWPAcitity
import com.pelvivel.superpower.ui.adapter.page.MainPageAdapter
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketChargeDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import com.gold.manage.jpgjth.R

import java.util.Random

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@BindStatusBar
class MainActivity : BaseActivity() {


    /**
     * Time of the previous back press. onBackPressed compares it against a 2000 ms window and
     * overwrites it on every press, whichever branch runs.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set once the pin-shortcut request has been made, so each instance makes that request at most
     * once; later qualifying presses show the ad instead.
     */
    private var exitPromptShown: Boolean = false //是否显示过添加桌面
    /**
     * Written by the ad callback on show, close and error. While less than 5000 ms old it
     * suppresses another exit ad, so the press exits instead.
     */
    private var lastAdTime: Long = 0 //最后广告时间

    /**
     * Tab index. It equals the checked radio button's tag and is written by the radio listener,
     * selectHomeTab and selectSecondTab.
     */
    var currentTab: Int = 0

    val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    val pageAdapter by lazy {
        MainPageAdapter(supportFragmentManager, lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        MainInitializer.init()
        StatusBarUtil.setStatusBarMode(this, true)
        val riskKey = ConfigConstants.ConfigKeys.RED_PKG_RISK
        // This config is read once here and used after the branch to set the red-packet flag.
        val riskConfig = ConfigRepository.getConfig(riskKey)
        if (UserPrefs.isFirstLaunch()) {
            UserPrefs.setRiskUser(false)
            UserPrefs.launchCount = 0
            UserPrefs.firstLaunchTime = System.currentTimeMillis()
            // The short id is only filled when empty, keeping at most 8 characters: a 16-character
            // value keeps its first 8, and a 5-character value is kept whole.
            if (UserPrefs.getShortId().isEmpty()) {
                //取系统设置值的前 8 位
                var secureValue = Settings.Secure.getString(baseContext.contentResolver, StringDecoder.decode(""))
                if (secureValue.length > 8) {
                    secureValue = secureValue.substring(0, 8)
                }
                UserPrefs.setShortId(secureValue)
            }
        } else {
            // UNKNOWN copies the config's riskDefault, leaving the flag untouched when no config
            // is returned; any other state marks a risk user unless it is Y.
            val riskState = UserStatusManager.getInstance().getRiskState()
            if (RiskState.UNKNOWN == riskState) {
                ConfigRepository.getConfig(riskKey)?.let {
                    UserPrefs.setRiskUser(it.riskDefault)
                }
            } else {
                UserPrefs.setRiskUser(RiskState.Y != riskState)
            }
        }
        // Applied on every launch: red packets are enabled exactly when the config's riskEnabled
        // is false.
        UserPrefs.setRedPacketEnabled(!riskConfig.riskEnabled)

        // The first-launch balance bonus inside setupViewPager checks UserPrefs.isFirstLaunch()
        // again.
        setupViewPager()

        StatisticsHelper.reportLaunch()
        StatisticsHelper.reportActive()
        PreloadManager.getInstance().start()
        //创建系统通道
        setupNotificationChannel()
        //系统通知权限
        val granted = NotificationManagerCompat.from(SuperPowerApplication.getInstance()).areNotificationsEnabled()
        StatisticsHelper.onEvent(
            StringDecoder.decode(""), granted.toString(),
            SessionInfo.getSessionId()
        )

    }

    private fun setupViewPager() {
        // Swiping is disabled, so pages change only through the radio group or the select methods.
        binding.viewPager.setUserInputEnabled(false)
        // An offscreen limit equal to the page count keeps every page created once loaded.
        binding.viewPager.setOffscreenPageLimit(pageAdapter.itemCount)
        binding.viewPager.setAdapter(pageAdapter)

        (binding.radioGroup.getChildAt(0) as RadioButton).setChecked(true)
        // The first button is checked before this listener is attached, so the initial selection
        // sends no event and shows no ad. Each tag must parse as an Int; tags 0 to 4 get their own
        // label and any other falls to the else branch.
        binding.radioGroup.setOnCheckedChangeListener { rg, radioId ->
            currentTab = rg.findViewById<RadioButton>(radioId).tag.toString().toInt()
            //上报事件
            StatisticsHelper.onEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                when (currentTab) {
                    0 -> StringDecoder.decode("")
                    1 -> StringDecoder.decode("")
                    2 -> StringDecoder.decode("")
                    3 -> StringDecoder.decode("")
                    4 -> StringDecoder.decode("")
                    else -> StringDecoder.decode("")
                }
            )
            binding.viewPager.setCurrentItem(currentTab, false) //切换tab不要加切换动画

            // Every tab switch shows an ad with no callback, so lastAdTime is not updated here.
            FLAdLoader.showAd(this, StringDecoder.decode(""), null)
            // True only while the tab at index 3 is selected.
            SuperPowerApplication.fourthTabSelected = currentTab == 3

        }
        //首次启动时随机增加余额
        if (UserPrefs.isFirstLaunch()) {
            // Adds 200 + nextInt(100), a value from 200 to 299; for example, nextInt returning 37
            // adds 237.
            BalanceStore.getInstance().setBalance(BalanceStore.getInstance().getBalance() + (200 + Random().nextInt(100)))
        }

    }


    override fun onResume() {
        super.onResume()
        StatisticsHelper.getInstance(applicationContext).refresh()
        // Refresh runs before upload on each resume.
        StatisticsHelper.getInstance(applicationContext).upload()
        AppStatus.isPaused = false
    }

    //创建系统通道
    private fun setupNotificationChannel() {
        val manager = NotificationManagerCompat.from(SuperPowerApplication.getInstance())
        // Notification channels exist only from API 26; older devices skip creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                StringDecoder.decode(""), NotificationConfig.channelName, NotificationManager.IMPORTANCE_HIGH
            )
            // Clearing the sound makes the channel silent despite its high importance.
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showInteractionAd(event: ShowInteractionAdEvent) {
        // Targets whichever activity the weak reference holds, not necessarily this one; nothing
        // happens when the reference is cleared or the activity is filtered out.
        SuperPowerApplication.currentActivityRef?.get()?.let {
            if (it.isActivityAlive()) {
                showRewardAd(it, StringDecoder.decode(""))
            }
        }

    }

    //是否是需要插入广告的页面
    fun Activity.isActivityAlive(): Boolean {
        return !isDestroyed && !isFinishing && this !is SplashActivity
                && this !is EmptyAdActivity && this !is WFBHEmptyWPAcitity
                && this !is WAZLSceneSplashActivity
    }


    /**
     * With exit ads on, say a press comes at 10000 after a press at 7000 with the last ad at 0.
     * Both gaps exceed their limits (3000 > 2000, 10000 > 5000), so it prompts to pin a shortcut
     * if shortcuts are allowed, none is pinned and no prompt was made yet, otherwise it shows an
     * ad. A press inside either window tracks an event and exits. With exit ads off, the first
     * press toasts and a second press within 2000 ms exits.
     */
    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        if (SuperPowerApplication.isExitAdEnabled()) {
            if (curTime - lastBackPressTime > 2000 && curTime - lastAdTime > 5000) {
                if (!ShortcutConfig.isDisabled() && !ShortcutHelper.hasPinnedShortcut(this) && exitPromptShown.not()) {
                    exitPromptShown = true
                    ShortcutHelper.requestPinShortcut()
                } else {
                    showRewardAd(this, StringDecoder.decode(""))
                }
            } else {
                EventTracker.track(MainActivity::class.java.simpleName, StringDecoder.decode(""), null)
                super.onBackPressed()
            }
        } else {
            if (curTime - lastBackPressTime > 2000) {
                ToastHelper.show(SuperPowerApplication.getInstance(), getString(R.string.toast_back_pressed))
            } else {
                super.onBackPressed()
            }
        }

        // Recording after the branch makes each press the reference point for the next one.
        lastBackPressTime = curTime

    }


    /**
     * activity may be another screen (from showInteractionAd), but the callbacks always write this
     * MainActivity's lastAdTime.
     */
    private fun showRewardAd(activity: Activity, adId: String) {

        FLAdLoader.showAd(activity, adId, object : AdCallback() {
            override fun onLoad() {
                super.onLoad()
            }

            override fun onShow() {
                super.onShow()
                lastAdTime = System.currentTimeMillis()
            }

            override fun onClose(info: AdInfo?) {
                super.onClose(info)
                lastAdTime = System.currentTimeMillis()
                ToastHelper.show(SuperPowerApplication.getInstance(), getString(R.string.toast_back_pressed))
            }


            override fun onClick() {
                super.onClick()

            }

            // Errors also start the 5000 ms window, so a failed ad does not trigger an immediate
            // retry on the next press.
            override fun onError(info: AdInfo?) {
                super.onError(info)
                lastAdTime = System.currentTimeMillis()
            }
        })
    }

    /**
     * This subscriber receives the event and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLevelDialog(event: ShowLevelDialogEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDestroyAccount(event: DestroyAccountEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitLogin(event: ExitLoginEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchToHomeFragment(event: WithdrawExitEvent) {
        selectHomeTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchToHomeFragment(event: ExitWithdrawalEvent) {
        selectHomeTab()

        binding.layoutGuide.setVisibility(View.VISIBLE)
        // The guide stays visible for 2000 ms, then hides and opens the type-0 red-packet dialog.
        binding.mainContainer.postDelayed({
            binding.layoutGuide.setVisibility(View.GONE)
            showOpenRedPacketDialog(0)
        }, 2000)

    }

    /**
     * Types other than 0 and 1 use the default icon suffix. Confirming leads to showChargeDialog;
     * cancel and complete do nothing. The millisecond tag gives each shown dialog its own fragment
     * tag.
     */
    fun showOpenRedPacketDialog(type: Int) {
        val iconStr = when (type) {
            0 -> StringDecoder.decode("")
            1 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val dialog = CommonRedPacketOpenDialog.newInstance(
            RedPacketConfig.getAmount(),
            StringDecoder.decode("") + iconStr
        )
        dialog.setCloseListener(object : DialogListener() {
            override fun onCancel() {
            }

            override fun onConfirm() {
                DialogListenerDefaults.onConfirm(this)
                showChargeDialog()
            }

            override fun onClose() {
                DialogListenerDefaults.onClose(this)
            }

            override fun onComplete() {

            }

        })
        dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
    }

    fun showChargeDialog() {
        // When the withdraw guide is enabled it opens instead of the charge dialog.
        if (WithdrawGuide.isEnabled()) {
            WithdrawGuide.open(this, null)
        } else {
            val dialog = CommonRedPacketChargeDialog.newInstance(
                RedPacketConfig.getAmount(),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            dialog.setListener(object : DialogListener() {
                override fun onCancel() {
                }

                override fun onClose() {
                    DialogListenerDefaults.onClose(this)
                }

                override fun onComplete() {

                }

            })
            dialog.show(supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    //播放切换广告动画
    fun playTransitionAnimation(
        startAction: (() -> Unit)?,
        resumeAction: (() -> Unit)?,
        pauseAction: (() -> Unit)?,
        cancelAction: (() -> Unit)?,
        endAction: (() -> Unit)?
    ) {
        binding.layoutTransition.visible()
        binding.lottieTransition.bindLifecycle(this)
        // Each call adds another listener and none is removed here, so listeners from earlier
        // calls stay attached to the same view.
        binding.lottieTransition.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                startAction?.invoke()
            }

            override fun onAnimationPause(animation: Animator?) {
                super.onAnimationPause(animation)
                pauseAction?.invoke()
            }

            override fun onAnimationResume(animation: Animator?) {
                super.onAnimationResume(animation)
                resumeAction?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
                super.onAnimationCancel(animation)
                cancelAction?.invoke()
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // endAction runs only if the overlay is still visible, and the overlay is hidden
                // first, so an end event arriving after the overlay is already gone does nothing.
                if (binding.layoutTransition.getVisibility() == View.VISIBLE) {
                    binding.layoutTransition.gone()
                    endAction?.invoke()
                }
            }
        })
        binding.lottieTransition.playAnimation()
    }

    fun selectHomeTab() {
        currentTab = 0
        (binding.radioGroup.getChildAt(0) as RadioButton).setChecked(true)
        binding.viewPager.setCurrentItem(currentTab, false)
    }

    fun selectSecondTab() {
        currentTab = 1
        (binding.radioGroup.getChildAt(1) as RadioButton).setChecked(true)
        binding.viewPager.setCurrentItem(currentTab, false)
    }

    fun isSecondTabSelected(): Boolean {
        // Reads the pager's own page rather than currentTab.
        return binding.viewPager.currentItem == 1
    }

}
