/*
 * Runs a shake-for-red-packet screen. Accelerometer readings in onSensorChanged, or a tap on the
 * red packet icon, go to sharkRed, which debounces, checks a risk limit on total shakes, triggers
 * vibration and sound through SharkHandler and opens a ShakeDialog; dismissing it opens a loading
 * red packet dialog. When that dialog completes, it updates the stored shake total and the
 * two-step bonus counter, then refreshPrizeView redraws the bonus area. Counters, the sensor, the
 * handler, the vibrator and the sound pool live in the companion object, so every instance shares
 * them. onVisibleLoad must run before any shake, because it creates the handler, vibrator and
 * sound pool that later steps dereference with !!.
 */
package com.pelvivel.superpower.ui.main.fragment

import android.app.Activity
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import app.misc.AmountFormatter
import app.misc.BalanceStore
import app.misc.EventBusHelper
import app.misc.LoginHelper
import app.misc.RedPacketConfig
import app.misc.RedPkgCounter
import app.misc.RedPkgUpdateEvent
import app.misc.ConfigRepository
import app.misc.ConfigKeys
import app.misc.ShakeLimitDialog
import app.misc.ShakeDialog
import app.misc.ShakeSuccessEvent
import app.misc.SharkAnimEvent
import app.misc.RedPacketLoadingListener
import app.misc.StatusBarHelper
import app.misc.StringDecoder
import app.misc.StatisticsHelper
import app.misc.UserPrefs
import app.misc.WithdrawNotices
import misc.DateChangeEvent

import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.databinding.ActivitySharkBinding
import com.pelvivel.superpower.ui.WebViewActivity
import com.pelvivel.superpower.ui.dialog.common.CommonRedPacketLoadingDialog
import com.pelvivel.superpower.ui.dialog.adbox.AdBoxWithdrawDialog
import com.gold.manage.jpgjth.R

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class SharkFragment : BaseFragment(), SensorEventListener {

    /**
     * Set in onCreateView and never cleared; every access uses !!, so members may only run after
     * the view has been inflated.
     */
    private var binding: ActivitySharkBinding? = null

    /**
     * Redraws the bonus area from shakeCount, which stays in 0..2. For example, shakeCount 1 gives
     * remainingShakes 1 and the "1 of 2" tip, while shakeCount 2 gives remainingShakes 0 and shows
     * the open animation.
     */
    private fun refreshPrizeView() {
        // needsLoad is true at start and after a date change, so only then is the count reread
        // from BalanceStore; otherwise the in-memory value is the source.
        if (needsLoad) {
            needsLoad = false
            shakeCount = BalanceStore.getInstance().getMorePrizeCount()
        }

        remainingShakes = 2 - shakeCount
        // Written back on every call so increments made in the dialog callback are persisted.
        BalanceStore.getInstance().setMorePrizeCount(shakeCount)

        // Because remainingShakes is 2 - shakeCount, both conditions hold together, which happens
        // exactly when shakeCount is 2.
        if (remainingShakes == 0 && shakeCount == 2) {
            // 领完了
            binding!!.morePrizeIcon.visibility = View.GONE
            binding!!.morePrizeTipsOneText.visibility = View.GONE
            binding!!.morePrizeTipsNumberText.visibility = View.GONE
            binding!!.morePrizeTipsTwoText.text = getString(R.string.shark_more_prize_got)
            binding!!.morePrizeOpenAnimation.visibility = View.VISIBLE
            binding!!.morePrizeOpenAnimation.playAnimation()
            binding!!.morePrizeOpenAnimation.setOnClickListener {
                StatisticsHelper.trackClick(StringDecoder.decode(""))
                // Claiming the bonus opens the non-shake dialog, whose completion resets
                // shakeCount to 0 and restarts the cycle.
                showRedPacketDialog(false)
            }
        } else {
            // 还可以继续领
            binding!!.morePrizeTipsNumberText.text = remainingShakes.toString()
            binding!!.morePrizeTipsTwoText.text =
                getString(R.string.shark_more_prize_tips_two, shakeCount, 2)
            binding!!.morePrizeTipsOneText.visibility = View.VISIBLE
            binding!!.morePrizeTipsNumberText.visibility = View.VISIBLE
            binding!!.morePrizeIcon.visibility = View.VISIBLE
            binding!!.morePrizeOpenAnimation.visibility = View.GONE
            binding!!.morePrizeOpenAnimation.cancelAnimation()
        }
    }

    /**
     * isShake is true when reached through the retry dialog and false when reached from the bonus
     * claim; it decides both the title and what onComplete updates.
     */
    private fun showRedPacketDialog(isShake: Boolean) {
        val amount = RedPacketConfig.getAmount()
        val title = StringDecoder.decode(if (isShake) "" else "")
        val dialog = CommonRedPacketLoadingDialog.newInstance(amount, 0L, StringDecoder.decode("") + title)
        dialog.setListener(object : RedPacketLoadingListener() {
            override fun onComplete() {
                super.onComplete()
                if (isShake) {
                    // 增加 摇一摇次数
                    BalanceStore.getInstance().setShakeTimes(BalanceStore.getInstance().getShakeTimes() + 1)
                    // Capped at 2, so further shakes after reaching 2 leave the bonus counter at 2
                    // until it is claimed.
                    if (shakeCount != 2) shakeCount++
                } else {
                    shakeCount = 0
                }
                // The view is refreshed before ShakeSuccessEvent is posted, so subscribers see the
                // persisted count.
                refreshPrizeView()
                if (isShake) {
                    EventBusHelper.getDefault().post(ShakeSuccessEvent())
                }
            }
        })
        // If the fragment has no activity, the dialog is not shown and onComplete never runs, so
        // no counter changes.
        activity?.supportFragmentManager?.let {
            // The millisecond timestamp gives each dialog its own fragment tag.
            dialog.show(it, System.currentTimeMillis().toString())
        }
    }

    private fun showRetryDialog() {
        val retryDialog = ShakeDialog(requireActivity())
        // Any dismissal, however caused, leads on to the shake red packet dialog.
        retryDialog.setOnDismissListener { showRedPacketDialog(true) }
        retryDialog.show()
    }

    private fun sharkRed(isShake: Boolean) {
        // A 500 ms debounce shared by sensor and tap triggers; a burst of sensor events at 100 ms
        // and 300 ms after an accepted shake is dropped.
        if (SystemClock.elapsedRealtime() - lastShakeTime < 500) {
            return
        }
        // Without window focus, for example while a dialog covers the screen, shakes are ignored,
        // so a second dialog does not open on top of the first.
        if (view == null || !requireView().hasWindowFocus()) {
            return
        }
        // Stamped only after both checks pass, so rejected events do not extend the debounce
        // window.
        lastShakeTime = SystemClock.elapsedRealtime()
        // 摇一摇广告风控逻辑
        val riskConfig = ConfigRepository.getConfig(ConfigKeys.Scene.RED_PKG_RISK)
        // With a shakeLimit of 10, a stored total of 9 still starts a shake, while 10 shows the
        // limit dialog instead.
        if (BalanceStore.getInstance().getShakeTimes() < riskConfig.shakeLimit) {
            // 开始摇动
            StatisticsHelper.trackClick(StringDecoder.decode(if (isShake) "" else ""))
            // An uptime of 0 is already past, so these messages are handled at once; the delayed
            // second vibrate gives two 300 ms pulses about 500 ms apart.
            handler!!.sendEmptyMessageAtTime(HANDLE_VIBRATE, 0)
            if (BalanceStore.getInstance().isSoundOpen()) {
                handler!!.sendEmptyMessageAtTime(HANDLE_PLAY_SOUND, 0)
            }
            handler!!.sendEmptyMessageDelayed(HANDLE_VIBRATE, 500)
            showRetryDialog()
        } else {
            val dialog = ShakeLimitDialog(requireActivity())
            dialog.setOnConfirmListener { di, _ ->
                di.dismiss()
            }
            dialog.show()
        }
    }

    /**
     * Produces one line per entry in WithdrawNotices.items, but each line uses a random nickname
     * and amount rather than the entry itself; an empty items list gives an empty range and no
     * lines.
     */
    private fun updateWithdrawNotify() {
        val items = WithdrawNotices.items
        val list = mutableListOf<String>()
        for (i in 0..items.size - 1) {
            val amount = WithdrawNotices.randomAmount()
            val nickName = WithdrawNotices.randomNickName()
            val notify = getString(R.string.shark_withdraw_notify, nickName, amount)
            list.add(notify)
        }
        binding!!.withdrawNotifyView.setItems(list)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent?) {
        val sensorType = event!!.sensor.type
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {

            // 循环检测三个方向的加速度值
            val value = event.values
            val x = value[0]
            val y = value[1]
            val z = value[2]
            // Values are in m/s², and at rest gravity gives about 9.8 on one axis, so 17 on any
            // single axis requires real shaking; for example, x = 18 triggers a shake.
            val shaken = Math.abs(x) > MINIMUM || Math.abs(y) > MINIMUM || Math.abs(z) > MINIMUM
            if (shaken) {
                sharkRed(true)
            }
        }
    }

    /**
     * Stops a running bonus animation and releases the shared sound pool before base teardown.
     */
    override fun onDestroy() {
        if (binding!!.morePrizeOpenAnimation.isAnimating) {
            binding!!.morePrizeOpenAnimation.cancelAnimation()
        }
        soundPool?.release()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRedPkg(event: RedPkgUpdateEvent) {
        // The event amount is stored first; the displayed text is then read back through
        // RedPkgCounter.
        UserPrefs.setRedPkgCount(event.amount)
        binding!!.redPkgNumberText.text = AmountFormatter.format(RedPkgCounter.getCount(), 10000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharkGetAnim(event: SharkAnimEvent?) {
        binding!!.scrollView.scrollTo(0, 0)
    }

    /**
     * Without a thread mode, EventBus delivers this on whatever thread posts the date change.
     */
    @Subscribe
    fun onDateChangeEvent(event: DateChangeEvent?) {
        // Forces refreshPrizeView to reload the bonus count from BalanceStore.
        needsLoad = true
        refreshPrizeView()
    }

    /**
     * The listener is registered on each resume and removed in onPause, so sensor readings arrive
     * only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()

        // 注册传感器
        mSensorManager = context?.getSystemService(StringDecoder.decode("")) as SensorManager

        // 注册加速度传感器
        mSensor = mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        mSensorManager?.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_UI)

        binding!!.redPkgNumberText.text = AmountFormatter.format(RedPkgCounter.getCount(), 10000)
    }

    override fun onPause() {

        // 取消注册传感器
        mSensorManager?.unregisterListener(this)
        super.onPause()
        binding!!.morePrizeOpenAnimation.pauseAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivitySharkBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Calls onVisibleLoad and then onFirstLoad directly, and chooses the rule page address by
     * login state, before the rules link can be tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarHelper.applyImmersive(this)
        ruleUrl = if (UserPrefs.isLogin()) StringDecoder.decode("")
        else StringDecoder.decode("")
        StatusBarHelper.setStatusBarFont(this, true, false)
        StatisticsHelper.trackPageShow(StringDecoder.decode(""))
        onVisibleLoad()
        onFirstLoad()
    }

    override fun onStart() {
        super.onStart()
        // The notice ticker scrolls only between onStart and onStop.
        binding!!.withdrawNotifyView.startScroll()
    }

    override fun onStop() {
        super.onStop()
        binding!!.withdrawNotifyView.stopScroll()
    }

    override fun onFirstLoad() {
        updateRedPacketInfo()
    }

    /**
     * Each call replaces the handler and the sound pool and rewires all click listeners on the
     * current binding.
     */
    override fun onVisibleLoad() {
        handler = SharkHandler(requireActivity())
        vibrator = requireActivity().getSystemService(StringDecoder.decode("")) as Vibrator
        initSoundPool()

        // 初始化声音开关状态
        binding!!.soundIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), if (BalanceStore.getInstance().isSoundOpen()) R.drawable.sound_open else R.drawable.sound_close))
        binding!!.soundIcon.setOnClickListener {
            BalanceStore.getInstance().setSoundOpen(!BalanceStore.getInstance().isSoundOpen())
            binding!!.soundIcon.setImageDrawable(ContextCompat.getDrawable(requireActivity(), if (BalanceStore.getInstance().isSoundOpen()) R.drawable.sound_open else R.drawable.sound_close))
        }
        binding!!.backButton.visibility = View.GONE
        binding!!.spaceView.visibility = View.GONE
        // A tap goes through the same debounce, focus and limit checks as a sensor shake; only the
        // tracking label differs.
        binding!!.redPkgIcon.setOnClickListener {
            sharkRed(false)
        }
        // Logged-in users see the large cash layout; other users see the small cash and red packet
        // layouts.
        if (UserPrefs.isLogin()) {
            binding!!.bigCashLayout.visibility = View.VISIBLE
        } else {
            binding!!.sharkCashLayout.visibility = View.VISIBLE
            binding!!.sharkRedPkgLayout.visibility = View.VISIBLE
        }
        binding!!.cashTitleText.setOnClickListener {
            if (UserPrefs.isLogin()) {
                StatisticsHelper.trackClick(StringDecoder.decode(""))
                val dialog = AdBoxWithdrawDialog.getInstance()
                dialog.show(requireActivity().supportFragmentManager, "" + System.currentTimeMillis())
            } else {
                // 先进行登录
                StatisticsHelper.trackClick(StringDecoder.decode(""))
                LoginHelper.toLogin(activity)
            }
        }
        binding!!.cashWithdrawText.setOnClickListener {
            StatisticsHelper.trackClick(StringDecoder.decode(""))
            val dialog = AdBoxWithdrawDialog.getInstance()
            dialog.show(requireActivity().supportFragmentManager, "" + System.currentTimeMillis())
        }
        binding!!.redPkgWithdrawButton.setOnClickListener {
            // 先进行登录
            StatisticsHelper.trackClick(StringDecoder.decode(""))
            LoginHelper.toLogin(activity)
        }
        binding!!.morePrizeRulesLayout.setOnClickListener {
            WebViewActivity.start(requireActivity(), ruleUrl, resources.getString(R.string.shark_rule), "")
        }
        refreshPrizeView()
        updateWithdrawNotify()
    }

    private fun updateRedPacketInfo() {
        binding!!.redPkgNumberText.text = AmountFormatter.format(RedPkgCounter.getCount(), 10000)
        binding!!.cashUnitText.text = StringDecoder.decode("")
    }

    /**
     * Builds a single-stream pool on the music stream and starts loading the shake sound.
     */
    private fun initSoundPool() {
        val builder = SoundPool.Builder()
        //传入音频池最大音频数量
        builder.setMaxStreams(1)
        //AudioAttributes 是一个封装音频各种属性的方法
        val attrBuilder = AudioAttributes.Builder()
        //设置音频流的合适属性
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
        //加载一个AudioAttributes
        builder.setAudioAttributes(attrBuilder.build())
        // The previous pool is released before it is replaced, because onVisibleLoad can run
        // again.
        soundPool?.release()
        // Loading is asynchronous, so a play request made before it finishes may produce no sound.
        soundPool = builder.build()
        //正在加载音乐
        soundId = soundPool!!.load(activity, R.raw.weichat_audio, 1)
    }

    /**
     * 振动与播放提示音
     */
    class SharkHandler(activity: Activity) : Handler() {
        /**
         * Holds the activity weakly; once the activity is collected, queued messages are ignored.
         */
        val hostActivity = WeakReference(activity)

        /**
         * Uses the companion's vibrator, soundPool and soundId: a 300 ms vibration, or a single
         * play of the sound at full volume with no loop.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (hostActivity.get() != null) {
                when (msg.what) {
                    HANDLE_VIBRATE -> vibrator!!.vibrate(300)
                    HANDLE_PLAY_SOUND -> soundPool!!.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f)
                }
            }
        }
    }

    companion object {

        fun newInstance(): SharkFragment{
            return SharkFragment()
        }

        /**
         * Bonus progress in 0..2, shared across instances and mirrored to BalanceStore by
         * refreshPrizeView.
         */
        var shakeCount = 0
        private var remainingShakes = 2
        private var needsLoad = true

        /**
         * 手机最小移动速率，当用户快速摇晃达到该限制时触发响应
         */
        private const val MINIMUM = 17.0f
        /**
         * The elapsedRealtime of the last accepted shake, used for the 500 ms debounce.
         */
        private var lastShakeTime: Long = 0

        private const val HANDLE_VIBRATE = 1
        private const val HANDLE_PLAY_SOUND = 2
        private var mSensorManager: SensorManager? = null
        private var mSensor: Sensor? = null

        private var handler: SharkHandler? = null
        private var vibrator: Vibrator? = null
        private var soundPool: SoundPool? = null
        private var soundId = 0

        /**
         * Assigned in onViewCreated and opened by the rules link.
         */
        private var ruleUrl = ""

    }

}
