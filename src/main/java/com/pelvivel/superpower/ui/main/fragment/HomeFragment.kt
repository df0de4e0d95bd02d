/*
 * Runs the home tab: it shows the balance, a clamped task progress bar and several red-packet
 * entry points, and each entry point reports a statistics event and then opens a dialog or an
 * activity. In onCreate it zeroes the daily counters when the day has changed and starts looping
 * background music. In onViewCreated it calls onVisibleLoad, which binds every click handler and
 * starts requestPermissionCheck. That check sets canCheckEligibility only once no permission
 * request is due, and then posts checkRedPacketEligibility, which either syncs reward state or
 * falls back to the launch intent. EventBus subscribers redraw the balance or open dialogs for
 * scheduled tasks, and pendingAction runs only while tab 0 is current and the window has focus.
 */
package com.pelvivel.superpower.ui.main.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.Toast
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.FragmentHomeBinding
import com.pelvivel.superpower.ui.activity.CNDCGJRedPkgRainActivity
import com.pelvivel.superpower.ui.SharkActivity
import com.pelvivel.superpower.ui.dialog.LavLargeRedPacketDialog
import com.pelvivel.superpower.ui.dialog.OpenNotificationDialog
import com.pelvivel.superpower.ui.dialog.checkin.CheckInDialog
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketChargeDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketOpenDialog
import com.pelvivel.superpower.ui.main.MainActivity
import com.pelvivel.superpower.utils.HeartBeatAnimatorUtils
import com.pelvivel.superpower.view.RedPacketBubble
import com.gold.manage.jpgjth.R
import app.misc.AdBoxWithdrawEvent
import app.misc.AdCallbackHelper
import app.misc.AdSession
import app.misc.AdShowRegistry
import app.misc.AlipayManager
import app.misc.AppCashUpdateEvent
import app.misc.BalanceSource
import app.misc.BalanceStore
import app.misc.BottomTaskProgressEvent
import misc.DateChangeEvent
import app.misc.DialogCallback
import app.misc.ImageKey
import app.misc.ImageViewUtils
import app.misc.LoginHelper
import app.misc.LoginState
import app.misc.NetChangeEvent
import app.misc.NotificationHelper
import app.misc.PageTracker
import app.misc.PermissionUtils
import app.misc.RedPacketConfig
import app.misc.RedPacketFlyAnimEndEvent
import app.misc.RedPacketSyncResult
import app.misc.RedPacketTaskState
import app.misc.RedPacketTipDialog
import app.misc.RedPkgUpdateEvent
import app.misc.RefreshNumberEvent
import app.misc.RepoCallback
import app.misc.RewardRepository
import app.misc.ScheduledTaskEvent
import app.misc.StatisticsHelper
import app.misc.StatusBarHelper
import app.misc.StepPermissionConfig
import app.misc.ActivityPermissionConfig
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.TaskTracker
import app.misc.TimeUtils
import app.misc.UserPrefs
import app.misc.UserRedPkgReduceEvent
import app.misc.ViewVisibility
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
@BindStatusBar
class HomeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. onDateChangeEvent guards it with isInitialized, but the other
     * subscribers and callbacks read it directly, so they assume the view exists.
     */
    private lateinit var binding: FragmentHomeBinding

    /**
     * Held only in memory, so every new instance starts with sound on. onCreate, onPause, onResume
     * and the sound switch all check it before touching the player.
     */
    private var soundOn = true
    /**
     * Created in onCreate and released and nulled in onDestroy. After that, the null checks in
     * onPause and onResume skip it.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set to false while a permission request is outstanding and to true once
     * requestPermissionCheck finds nothing due. While it is false, checkRedPacketEligibility
     * returns immediately.
     */
    private var canCheckEligibility = false
    /**
     * Runs at most once and is then cleared. It runs only from the focus listener or onResume, and
     * only when the window is focused and MainActivity reports tab 0.
     */
    private var pendingAction: Runnable? = null
    /**
     * Held so that a previous rotation can be cancelled when onVisibleLoad builds a new one, and
     * so that onDestroy can stop it.
     */
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Mirrors the last value the window-focus listener received. It starts as true so that
     * onResume can run pendingAction before any focus callback arrives.
     */
    private var windowFocused = true
    /**
     * Kept so that onDestroy can remove the same listener instance it added to the decor view's
     * ViewTreeObserver.
     */
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    /**
     * Kept so that onDestroyView can unregister from AdShowRegistry the listener that
     * registerAdListener added.
     */
    private var adListener: AdShowRegistry.Listener? = null

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The day check compares against lastUpdate, but the streak check measures from lastDate.
        // For example, a lastDate two days back gives daysBetween 2, which is more than 1, so the
        // day count resets. A lastDate of yesterday gives 1, so the streak is kept while the other
        // daily counters are still zeroed.
        if (!TimeUtils.isSameDay(System.currentTimeMillis(), BalanceStore.getInstance().lastUpdate)) {
            if (TimeUtils.daysBetween(BalanceStore.getInstance().lastDate, System.currentTimeMillis()) > 1) {
                BalanceStore.getInstance().setDayCount(0)
            }
            BalanceStore.getInstance().setLastUpdate(System.currentTimeMillis())
            BalanceStore.getInstance().setTaskCount(0)
            BalanceStore.getInstance().setClickCount(0)
            BalanceStore.getInstance().setShowCount(0)
            BalanceStore.getInstance().setAdCount(0)
            BalanceStore.getInstance().setTotal(0)
        }
        // This listener is attached in onCreate, before any view exists, to the activity's decor
        // view. It therefore follows the whole window's focus, not just this fragment's.
        activity?.window?.decorView?.getViewTreeObserver()
            ?.addOnWindowFocusChangeListener(ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
                windowFocused = hasFocus
                // Outside MainActivity, cur stays -1, so pendingAction can never run there.
                val cur = if (activity is MainActivity) (activity as MainActivity).currentTab else -1
                if (windowFocused && cur == 0 && pendingAction != null) {
                    pendingAction!!.run()
                    pendingAction = null
                }
            }.also { focusListener = it })
        // The player is built on the application context, so it does not hold the activity.
        // Looping keeps the track repeating until onPause or the sound switch pauses it.
        this.mediaPlayer = MediaPlayer.create(SuperPowerApplication.getInstance(), R.raw.home_bg)
        this.mediaPlayer?.setLooping(true)
        if (soundOn) {
            this.mediaPlayer?.start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.apply(this)
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // onVisibleLoad runs before updateProgress and registerAdListener, so the permission check
        // and the click bindings are set up first. The progress bar is drawn once here and then
        // again on each AdShowRegistry change.
        onVisibleLoad()
        updateProgress()
        registerAdListener()
        context?.let {
            binding.trainIcon.startAnimation(
                AnimationUtils.loadAnimation(
                    it,
                    R.anim.home_rotate_train_icon
                )
            )
        }
    }

    /**
     * Clamps the displayed value to the maximum. For example, current 7 with max 5 shows a full
     * bar and the text "5/5", while current 3 with max 5 shows "3/5".
     */
    private fun updateProgress() {
        binding.progressBar.max = RedPacketTaskState.getMaxProgress()
        val value =
            if (RedPacketTaskState.getCurrentProgress() < RedPacketTaskState.getMaxProgress()) {
                RedPacketTaskState.getCurrentProgress()
            } else {
                RedPacketTaskState.getMaxProgress()
            }
        binding.progressBar.progress = value
        binding.progressText.text = "$value/${RedPacketTaskState.getMaxProgress()}"
    }

    /**
     * Each AdShowRegistry change calls updateProgress, so the bar and its text follow ad-driven
     * progress without polling.
     */
    fun registerAdListener() {
        AdShowRegistry.addListener(object : AdShowRegistry.Listener {
            override fun onChanged() {
                updateProgress()
            }
        }.also { adListener = it })
    }

    /**
     * With animate set, the text currently on screen is the start value, so the animation runs
     * from whatever was last drawn to the freshly formatted balance. The same formatTotal call
     * with 10000 is used wherever the balance text is set.
     */
    fun updateTotalText(animate: Boolean) {
        if (animate) {
            val oldValue = binding.header.totalText.text.toString()
            val newValue = StringUtils.formatTotal(BalanceSource.now(), 10000)
            binding.header.totalText.animateText(oldValue, newValue)
        } else {
            binding.header.totalText.text = StringUtils.formatTotal(BalanceSource.now(), 10000)
        }
    }

    /**
     * The tag is the current time in milliseconds, so repeated shows get distinct tags rather than
     * replacing one another. On dismissal, AdCallbackHelper is told that this callback was
     * dismissed.
     */
    private fun showOpenDialog() {
        activity?.let {
            val dialog = CommonRedPacketOpenDialog.newInstance(
                RedPacketConfig.rewardType(),
                StringDecoder.decode("")
            )
            dialog.setCloseListener(object : DialogCallback() {
                override fun onDismiss() {
                    AdCallbackHelper.notifyDismissed(this)
                }
            })
            dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * When login is needed, login starts with a null follow-up, so the charge dialog is not shown
     * afterwards and has to be triggered again.
     */
    private fun showChargeDialog() {
        activity?.let {
            if (LoginHelper.needsLogin()) {
                LoginHelper.loginThen(it, null)
            } else {
                val dialog = CommonRedPacketChargeDialog.newInstance(
                    RedPacketConfig.rewardType(),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
            }
        }
    }

    /**
     * Wraps showOpenDialog so that it runs either at once or as the follow-up of a login.
     */
    fun openOpenDialogWithLogin() {
        if (LoginHelper.needsLogin()) {
            LoginHelper.loginThen(activity) { showOpenDialog() }
        } else {
            showOpenDialog()
        }
    }

    /**
     * Runs only after requestPermissionCheck has enabled it. With a pending reward it syncs from
     * RewardRepository. Otherwise it gives the launch intent the first chance and opens the
     * red-packet dialog only when the intent showed nothing.
     */
    private fun checkRedPacketEligibility() {
        if (!canCheckEligibility) {
            return
        }
        if (BalanceStore.getInstance().hasPendingReward()) {
            RewardRepository.fetchRewardState(object :
                RepoCallback<RedPacketSyncResult> {
                // The sync stores user id, counts and the reward flag first, so the redrawn
                // balance and the second hasPendingReward check both see the new values.
                override fun onSuccess(result: RedPacketSyncResult) {
                    UserPrefs.setUserId(result.userId)
                    UserPrefs.setTotalNumber(result.totalNumber)
                    UserPrefs.setUserNumber(result.userNumber.toString())
                    BalanceStore.getInstance().setRewardEnabled(result.rewardEnabled)
                    if (result.rewardEnabled) {
                        // The reward amount takes rewardTime only while rewards are enabled.
                        // Otherwise it is forced to 0.
                        BalanceStore.getInstance().setRewardAmount(result.rewardTime)
                    } else {
                        BalanceStore.getInstance().setRewardAmount(0)
                    }
                    binding.header.totalText.text = StringUtils.formatTotal(BalanceSource.now(), 10000)
                    // This is re-evaluated after the store was updated. If a reward is still
                    // pending, the tip dialog appears; if the sync cleared it, the login-gated
                    // open dialog appears instead.
                    if (BalanceStore.getInstance().hasPendingReward()) {
                        StatisticsHelper.report(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        showRedPacketTip()
                    } else {
                        StatisticsHelper.report(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        openOpenDialogWithLogin()
                    }
                }

                // A not-logged-in answer still leads to the open dialog, and
                // openOpenDialogWithLogin takes care of the login first.
                override fun onNotLoggedIn(state: LoginState) {
                    StatisticsHelper.report(
                        StringDecoder.decode(""), StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    openOpenDialogWithLogin()
                }

                override fun onError(error: String) {
                }
            })
        } else if (!handleStartIntent()) {
            openOpenDialogWithLogin()
        }
    }

    /**
     * The helper is bound to the view lifecycle rather than the fragment's, so the heartbeat is
     * tied to this view's lifetime. onVisibleLoad calls this on every visible load.
     */
    fun startHeartBeat() {
        HeartBeatAnimatorUtils(this.getViewLifecycleOwner().getLifecycle()).bind(binding.heartBeatView)
    }

    fun showRedPacketTip() {
        activity?.let {
            RedPacketTipDialog(it).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here, and not in onDestroy, stops AdShowRegistry from calling
        // updateProgress against a destroyed binding.
        adListener?.let { AdShowRegistry.removeListener(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The focus listener and the player were created in onCreate, so they are torn down here.
        // The activity's window is still needed to find the observer.
        focusListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(it) }
        mediaPlayer?.release()
        mediaPlayer = null
        // The animator repeats forever, so it would keep running unless cancelled here.
        if (rotateAnimator != null && rotateAnimator!!.isRunning) {
            rotateAnimator?.cancel()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the track is playing and sound is on, then marks AdSession inactive and
        // releases it. onResume reverses both steps.
        if (mediaPlayer != null && mediaPlayer!!.isPlaying && soundOn) {
            mediaPlayer?.pause()
        }
        AdSession.setActive(false)
        AdSession.release()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the music only when sound is on and the track is not already playing, so a muted
        // user stays muted.
        if (mediaPlayer != null && !mediaPlayer!!.isPlaying && soundOn) {
            mediaPlayer?.start()
        }
        PageTracker.trackResume(this)
        var cur = -1
        if (activity is MainActivity) {
            cur = (activity as MainActivity).currentTab
        }
        // Repeats the focus listener's rule, so a pending action also runs when the user returns
        // to a focused window without any focus change.
        if (windowFocused && cur == 0 && pendingAction != null) {
            pendingAction!!.run()
            pendingAction = null
        }
        // The login-dependent layouts are refreshed on every resume, because login can change
        // while another screen is on top.
        updateTaskProgressViews()
        AdSession.setActive(true)
        AdSession.load()
    }

    /**
     * Draws the balance without animation. Other code reuses it whenever the balance should simply
     * be redrawn.
     */
    override fun onFirstLoad() {
        super.onFirstLoad()
        updateTotalText(false)
    }

    /**
     * The permission check starts first, so the eligibility check it may post runs after the rest
     * of this method has bound the views.
     */
    override fun onVisibleLoad() {
        super.onVisibleLoad()
        requestPermissionCheck()
        startHeartBeat()
        onFirstLoad()
        registerAlipayListeners()
        binding.header.soundSwitch.isSelected = soundOn
        // Flips soundOn, mirrors it in the switch's selected state, and starts or pauses the
        // player at once, so the lifecycle checks see the new choice.
        binding.header.soundSwitch.setOnClickListener(View.OnClickListener { view: View? ->
            StatisticsHelper.report(
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
            )
            soundOn = !soundOn
            binding.header.soundSwitch.isSelected = soundOn
            if (soundOn) {
                mediaPlayer?.start()
            } else {
                mediaPlayer?.pause()
            }
        })
        binding.sharkButton.setOnClickListener { view: View? -> onSharkButtonClick() }
        binding.redPkgRainButton.setOnClickListener { view: View? -> onRedPkgRainButtonClick() }
        // The withdraw button is wired through a one-element array. Adding views to that array
        // gives them the same withdraw click.
        val textViews = arrayOfNulls<RadiusTextView>(1)
        textViews[0] = binding.header.withdrawButton
        for (textView in textViews) {
            textView?.setOnClickListener { view: View? -> onWithdrawButtonClick() }
        }
        // Each floating view is bound to the view lifecycle, so its own work follows this view
        // rather than the fragment.
        binding.redPacketFloatLayout.bindLifecycle(viewLifecycleOwner.lifecycle)
        binding.redPacketBubble1.bindLifecycle(viewLifecycleOwner.lifecycle)
        binding.redPacketBubble2.bindLifecycle(viewLifecycleOwner.lifecycle)
        binding.redPacketBubble3.bindLifecycle(viewLifecycleOwner.lifecycle)
        ViewVisibility.setVisible(binding.redPacketFloatLayout, true)
        binding.openRedPacketView.playAnim()
        binding.openRedPacketView.setOnClickListener { view: View? -> onOpenRedPacketClick() }
        binding.redPacketFloatLayout.setOnClickListener { view: View? -> onFloatLayoutClick() }
        // Each bubble passes its position, 0 to 2, which onBubbleClick uses to choose the dialog.
        for ((index, redPacketBubble) in arrayOf(
            binding.redPacketBubble1, binding.redPacketBubble2,
            binding.redPacketBubble3
        ).withIndex()) {
            redPacketBubble.setOnClickListener { view: View? ->
                onBubbleClick(
                    redPacketBubble,
                    index
                )
            }
        }
        binding.heartBeatView.setOnClickListener { view: View? -> onRewardButtonClick() }
        binding.header.loginButton.setOnClickListener { view: View? -> onTaskButtonClick() }
        binding.adBoxWithdrawLayout.setOnClickListener { view: View? -> onDailyButtonClick() }
        // These three views use 300 ms debounced listeners instead of plain lambdas, so a double
        // tap opens one dialog or one tab switch.
        binding.largeRedPacketLayout.setOnClickListener(
            DebouncedViewClickListener(binding.largeRedPacketLayout, 300L, this)
        )
        binding.rewardLoadingLayout.setOnClickListener { view: View? -> onCoinButtonClick() }
        binding.secondTabLayout.setOnClickListener(
            DebouncedMainClickListener(binding.secondTabLayout, 300L, this)
        )
        binding.questionIcon.setOnClickListener(
            DebouncedImageClickListener(binding.questionIcon, 300L, this)
        )
        // Turns rotateView from 0 to 360 degrees every 5000 ms with a linear interpolator and
        // infinite repeats, which gives a steady spin of one turn per five seconds. The old
        // animator is cancelled before the new one is stored.
        val animator =
            ObjectAnimator.ofFloat(binding.rotateView, StringDecoder.decode(""), 0f, 360f)
        animator.setDuration(5000L)
        animator.setInterpolator(LinearInterpolator())
        animator.setRepeatCount(ObjectAnimator.INFINITE)
        animator.start()
        rotateAnimator?.cancel()
        this.rotateAnimator = animator
        animator.start()
        // The drawable already on the icon is used as a placeholder, so the view does not blank
        // while Glide loads. The ImageKey signature, built from the resource id, becomes part of
        // Glide's cache key.
        context?.let {
            val placeholder = ImageViewUtils.getDrawable(binding.questionIcon)
            val iconRes: Int = R.drawable.icon_home_quesiotn
            val request = Glide.with(it)
                .load(iconRes)
                .apply(RequestOptions())
            if (placeholder != null) {
                request.placeholder(placeholder)
            }
            request.signature(ImageKey(iconRes))
                .into(binding.questionIcon)
        }
    }

    /**
     * Installs two callbacks that ignore their Int and String arguments.
     */
    fun registerAlipayListeners() {
        AlipayManager.setCallbacks(
            { _: Int -> },
            { _: String -> })
    }

    private fun onRewardButtonClick() {
        showRewardLoading()
    }

    /**
     * Shown through childFragmentManager, so this dialog is tied to the fragment rather than the
     * activity, unlike most dialogs here.
     */
    private fun showRewardLoading() {
        if (activity != null) {
            val loading = CommonRedPacketLoadingDialog.newInstance(
                RedPacketConfig.rewardType(),
                RedPacketConfig.rewardAmount(0),
                StringDecoder.decode("")
            )
            loading.show(childFragmentManager, System.currentTimeMillis().toString())
        }
    }

    private fun onTaskButtonClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Reports the tap first and shows the check-in dialog only after login completes. The
        // activity is re-read inside the follow-up, because it may be gone by then.
        LoginHelper.loginThen(activity) { activity?.let { CheckInDialog.getOrCreate().show(it.supportFragmentManager, System.currentTimeMillis().toString()) } }
    }

    private fun onDailyButtonClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
        )
        showAdBoxWithdraw()
    }

    /**
     * Passes 0 straight as the amount, where the other loading dialogs pass
     * RedPacketConfig.rewardAmount(0).
     */
    private fun onCoinButtonClick() {
        activity?.let {
            CommonRedPacketLoadingDialog.newInstance(
                RedPacketConfig.rewardType(),
                0,
                StringDecoder.decode("")
            )
                .show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    private fun onSharkButtonClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Records the tap with TaskTracker before leaving, so the click counts even if the
        // activity never starts.
        TaskTracker.getInstance().onSharkClicked()
        activity?.startActivity(Intent(activity, SharkActivity::class.java))
    }

    private fun onRedPkgRainButtonClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        TaskTracker.getInstance().onRainClicked()
        activity?.startActivity(Intent(activity, CNDCGJRedPkgRainActivity::class.java))
    }

    private fun onWithdrawButtonClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        showAdBoxWithdraw()
    }

    /**
     * Dismissing the open dialog leads straight to showChargeDialog, so the two dialogs run as a
     * chain.
     */
    private fun onOpenRedPacketClick() {
        StatisticsHelper.report(
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")
        )
        activity?.let {
            val dialog = CommonRedPacketOpenDialog.newInstance(
                RedPacketConfig.rewardType(),
                StringDecoder.decode("")
            )
            dialog.setCloseListener(object : DialogCallback() {
                override fun onDismiss() {
                    AdCallbackHelper.notifyDismissed(this)
                    showChargeDialog()
                }
            })
            dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * The floating layout is hidden while its dialog is up. Completion or cancel shows it again,
     * and dismissal moves on to the charge dialog.
     */
    private fun onFloatLayoutClick() {
        ViewVisibility.setVisible(binding.redPacketFloatLayout, false)
        openFloatRedPacket()
    }

    private fun openFloatRedPacket() {
        activity?.let {
            val dialog = CommonRedPacketOpenDialog.newInstance(
                RedPacketConfig.rewardType(),
                StringDecoder.decode("")
            )
            dialog.setCloseListener(object : DialogCallback() {
                override fun onShow() {
                    AdCallbackHelper.notifyShown(this)
                }

                override fun onComplete() {
                    ViewVisibility.setVisible(binding.redPacketFloatLayout, true)
                }

                override fun onCancel() {
                    ViewVisibility.setVisible(binding.redPacketFloatLayout, true)
                }

                override fun onDismiss() {
                    AdCallbackHelper.notifyDismissed(this)
                    showChargeDialog()
                }
            })
            dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * Unless the user skipped permissions, it checks step permissions and then activity
     * permissions, each at most once per 24 hours. If a check is due and its permissions are
     * missing, it shows the permission card, disables eligibility, requests the permissions and
     * returns. Otherwise it hides the card, enables eligibility and schedules the red-packet
     * check.
     */
    private fun requestPermissionCheck() {
        if (!UserPrefs.isPermissionSkipped()) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastStepTime = BalanceStore.getInstance().lastStepTime
            // 24*60*60*1000 is 86,400,000 ms, which fits in an Int. For example, a lastStepTime 25
            // hours ago makes the check due, while 23 hours ago does not, so the flow falls
            // through to the activity check.
            val stepCheckDue = currentTimeMillis - lastStepTime > 24 * 60 * 60 * 1000
            val sensorManager =
                SuperPowerApplication.getInstance().getSystemService(StringDecoder.decode("")) as SensorManager
            // Step permissions are considered only when the device has a step detector and runs
            // API 29 (Q) or later. Otherwise the step branch is skipped entirely.
            if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val application = SuperPowerApplication.getInstance()
                val config = StepPermissionConfig
                if (!PermissionUtils.hasPermissions(
                        application,
                        *config.permissions
                    ) && stepCheckDue
                ) {
                    BalanceStore.getInstance().resetStepState()
                    ViewVisibility.setVisible(binding.permissionCard, true)
                    binding.permissionTitle.setText(config.getTitle())
                    binding.permissionDesc.setText(config.description)
                    canCheckEligibility = false
                    // The grant and deny callbacks both post a fresh call to this method. That
                    // call re-evaluates everything from the top after the permission callback has
                    // returned.
                    PermissionUtils.requestPermissionsInFragment(
                        this,
                        config.getTitle() + StringDecoder.decode("") + config.description,
                        config.rationale,
                        config.permissions,
                        { binding.root.post(Runnable { this@HomeFragment.requestPermissionCheck() }) },
                        { binding.root.post(Runnable { this@HomeFragment.requestPermissionCheck() }) })
                    return
                }
            }
            // This is reached either after the step branch passed or when it did not apply. It is
            // the same due-and-missing test, using lastDetectTime and the activity permission set.
            val lastDetectTime = BalanceStore.getInstance().lastDetectTime
            val activityCheckDue = System.currentTimeMillis() - lastDetectTime > 24 * 60 * 60 * 1000
            val activityConfig = ActivityPermissionConfig
            if (!PermissionUtils.hasPermissions(
                    SuperPowerApplication.getInstance(),
                    *activityConfig.permissions
                ) && activityCheckDue
            ) {
                BalanceStore.getInstance().resetActivityState()
                binding.permissionTitle.setText(activityConfig.getTitle())
                binding.permissionDesc.setText(activityConfig.description)
                ViewVisibility.setVisible(binding.permissionCard, true)
                canCheckEligibility = false
                PermissionUtils.requestPermissionsInFragment(
                    this,
                    activityConfig.getTitle() + StringDecoder.decode("") + activityConfig.description,
                    activityConfig.rationale,
                    activityConfig.permissions,
                    { binding.root.post(Runnable { this@HomeFragment.requestPermissionCheck() }) },
                    { binding.root.post(Runnable { this@HomeFragment.requestPermissionCheck() }) })
                return
            }
        }
        // This point is reached only when no request is outstanding. The 100 ms post lets the
        // current layout and click binding finish before the eligibility check runs.
        ViewVisibility.setVisible(binding.permissionCard, false)
        canCheckEligibility = true
        binding.heartBeatView.postDelayed(Runnable { checkRedPacketEligibility() }, 100L)
    }

    /**
     * The statistics key is chosen by the bubble's view id, and the dialog by its position. A
     * bubble that is still loading shows a toast and stops before either dialog opens.
     */
    private fun onBubbleClick(bubble: RedPacketBubble, index: Int) {
        val eventKey: String
        if (bubble.id == binding.redPacketBubble1.id) {
            eventKey = StringDecoder.decode("")
        } else if (bubble.id == binding.redPacketBubble2.id) {
            eventKey = StringDecoder.decode("")
        } else {
            eventKey = StringDecoder.decode("")
        }
        StatisticsHelper.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            eventKey
        )
        if (bubble.isLoading()) {
            Toast.makeText(
                SuperPowerApplication.getInstance(),
                SuperPowerApplication.getInstance()
                    .getString(R.string.home_top_red_pkg_is_loading),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Position 0 opens a red packet, 1 shows the loading dialog and 2 shows the charge dialog.
        when (index) {
            0 -> openBubbleRedPacket(bubble)
            1 -> showBubbleLoading()
            2 -> chargeBubble(bubble)
            3 -> openBubbleRedPacket(bubble)
        }
    }

    private fun showBubbleLoading() {
        val loading = CommonRedPacketLoadingDialog.newInstance(
            RedPacketConfig.rewardType(),
            RedPacketConfig.rewardAmount(0),
            StringDecoder.decode("")
        )
        loading.show(childFragmentManager, System.currentTimeMillis().toString())
    }

    /**
     * On completion the bubble is switched with updateType(0). Dismissal then chains into
     * showChargeDialog, as the other open dialogs do.
     */
    private fun openBubbleRedPacket(bubble: RedPacketBubble) {
        activity?.let {
            val dialog = CommonRedPacketOpenDialog.newInstance(
                RedPacketConfig.rewardType(),
                StringDecoder.decode("")
            )
            dialog.setCloseListener(object : DialogCallback() {
                override fun onShow() {
                    AdCallbackHelper.notifyShown(this)
                }

                override fun onComplete() {
                    bubble.updateType(0)
                }

                override fun onDismiss() {
                    AdCallbackHelper.notifyDismissed(this)
                    showChargeDialog()
                }

                override fun onCancel() {
                }
            })
            dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * This uses setListener rather than setCloseListener. On completion the bubble is switched
     * with updateType(1), and no further dialog follows.
     */
    private fun chargeBubble(bubble: RedPacketBubble) {
        activity?.let {
            val dialog = CommonRedPacketChargeDialog.newInstance(
                RedPacketConfig.rewardType(),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            dialog.setListener(object : DialogCallback() {
                override fun onShow() {
                    AdCallbackHelper.notifyShown(this)
                }

                override fun onComplete() {
                    bubble.updateType(1)
                }

                override fun onCancel() {
                }
            })
            dialog.show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    // Shows the dialog requested by the launching intent; returns whether one was shown.
    fun handleStartIntent(): Boolean {
        // With no activity there is no intent to read, so the method falls through and returns
        // false.
        activity?.let {
            var action = it.getIntent().getStringExtra(StringDecoder.decode(""))
            // A missing extra is replaced by a default action, so the when below always has a
            // non-null value to match.
            if (action == null) {
                action = StringDecoder.decode("")
            }
            // Four action values share the loading dialog and one opens the withdraw dialog. Any
            // other value returns false, which lets checkRedPacketEligibility open the red-packet
            // dialog instead.
            when (action) {
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("") -> {
                    val loading = CommonRedPacketLoadingDialog.newInstance(
                        RedPacketConfig.rewardType(),
                        RedPacketConfig.rewardAmount(0),
                        StringDecoder.decode("")
                    )
                    loading.show(it.supportFragmentManager, System.currentTimeMillis().toString())
                }

                StringDecoder.decode("") -> showAdBoxWithdraw()

                else -> return false
            }
            return true
        }
        return false
    }

    /**
     * The two layouts are mutually exclusive: a logged-in user sees the reward-loading layout, and
     * anyone else sees the withdraw layout.
     */
    fun updateTaskProgressViews() {
        if (UserPrefs.isLoggedIn()) {
            ViewVisibility.hide(binding.adBoxWithdrawLayout)
            ViewVisibility.show(binding.rewardLoadingLayout)
        } else {
            ViewVisibility.gone(binding.rewardLoadingLayout)
            ViewVisibility.show(binding.adBoxWithdrawLayout)
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdBoxWithdrawDialogEvent(event: AdBoxWithdrawEvent) {
        showAdBoxWithdraw()
    }

    fun showAdBoxWithdraw() {
        activity?.let {
            AdBoxWithdrawDialog.getInstance()
                .show(it.supportFragmentManager, System.currentTimeMillis().toString())
        }
    }

    /**
     * event.type chooses what to open: 1 is an open dialog with event.value as a time override, 2
     * a charge dialog delayed by event.value, 3 the notification prompt and 4 the notification
     * settings. Other types do nothing, and so does a missing activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scheduledTask(event: ScheduledTaskEvent) {
        activity?.let { activity ->
            when (event.type) {
                1 -> {
                    val openDialog = CommonRedPacketOpenDialog.newInstance(
                        RedPacketConfig.rewardType(),
                        StringDecoder.decode("")
                    )
                    openDialog.setTimeOverride(true, event.value)
                    openDialog.show(
                        activity.supportFragmentManager,
                        System.currentTimeMillis().toString()
                    )
                }

                2 -> {
                    val chargeDialog = CommonRedPacketChargeDialog.newInstance(
                        RedPacketConfig.rewardType(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    chargeDialog.setDelay(true, event.value)
                    chargeDialog.show(
                        activity.supportFragmentManager,
                        System.currentTimeMillis().toString()
                    )
                }

                3 -> {
                    val notification = OpenNotificationDialog.create()
                    notification.show(
                        activity.supportFragmentManager,
                        System.currentTimeMillis().toString()
                    )
                }

                4 -> NotificationHelper.openSettings(
                    this.activity,
                    StringDecoder.decode("")
                )
            }
        }
    }

    /**
     * Animates from the displayed balance to the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPkgUpdateEvent(event: RedPkgUpdateEvent) {
        updateTotalText(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetChangeEvent(event: NetChangeEvent) {
        // A network change is handled exactly like a red-packet update, with an animated balance
        // redraw.
        onRedPkgUpdateEvent(RedPkgUpdateEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBottomTaskProgress(event: BottomTaskProgressEvent) {
        updateTaskProgressViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppCashUpdateEvent(event: AppCashUpdateEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPacketFlyAnimEndEvent(event: RedPacketFlyAnimEndEvent) {
    }

    /**
     * Redraws the balance without animation after a reduction.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRedPkgReduceEvent(event: UserRedPkgReduceEvent) {
        onFirstLoad()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTotalNumber(event: RefreshNumberEvent) {
        // Stores the pushed number before redrawing, so the redraw runs after the stored value is
        // updated.
        UserPrefs.setTotalNumber(event.number)
        binding.header.totalText.text = StringUtils.formatTotal(BalanceSource.now(), 10000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDateChangeEvent(event: DateChangeEvent) {
        // The date event can arrive before onCreateView has assigned binding, and this guard skips
        // the redraw in that case.
        if (this::binding.isInitialized) {
            onFirstLoad()
        }
    }


    /**
     * A click passes when more than interval ms have passed since the last recorded click on
     * target, or always when target is Checkable. With interval 300 and a last click at 1000, a
     * click at 1300 is ignored and one at 1301 passes. The time is recorded before the large
     * red-packet dialog opens in the fragment's child manager.
     */
    class DebouncedViewClickListener(
        private val target: View,
        private val interval: Long,
        private val fragment: HomeFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewVisibility.lastClickTime(target) > interval || target is Checkable) {
                ViewVisibility.setLastClickTime(target, currentTime)
                StatisticsHelper.report(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                val dialog = LavLargeRedPacketDialog.newInstance(
                    StringDecoder.decode("")
                )
                dialog.show(
                    fragment.childFragmentManager,
                    System.currentTimeMillis().toString()
                )
            }
        }
    }

    /**
     * Uses the same debounce rule as DebouncedViewClickListener and then switches MainActivity to
     * its second tab. The cast requires MainActivity as the host; any other host would throw.
     */
    class DebouncedImageClickListener(
        private val target: View,
        private val interval: Long,
        private val fragment: HomeFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewVisibility.lastClickTime(target) > interval || target is Checkable) {
                ViewVisibility.setLastClickTime(target, currentTime)
                if (fragment.getActivity() != null) {
                    (fragment.getActivity() as MainActivity).selectSecondTab()
                    StatisticsHelper.report(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            }
        }
    }

    /**
     * Behaves like DebouncedImageClickListener but is attached to secondTabLayout. Both switch to
     * the second tab and report after the switch.
     */
    class DebouncedMainClickListener(
        private val target: View,
        private val interval: Long,
        private val fragment: HomeFragment
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ViewVisibility.lastClickTime(target) > interval || target is Checkable) {
                ViewVisibility.setLastClickTime(target, currentTime)
                if (fragment.getActivity() != null) {
                    (fragment.getActivity() as MainActivity).selectSecondTab()
                    StatisticsHelper.report(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }
            }
        }
    }
}
