/*
 * Runs a two-answer quiz screen that keeps per-answer counts, a level, coin text and two progress
 * bars, and places reward and banner ads around them. A view-model LiveData delivers the question
 * list, QuestionPicker chooses each question, and showQuestionContent binds it and slides the
 * answer views in. A tap routes to onRightAnswer or onWrongAnswer, which update the counts and the
 * screen and then lead to showNextQuestion. One main-thread Handler holds the delayed tasks (focus
 * audio check, red-packet shake, wrong-answer advance), and onDestroyView clears them all. The
 * reward dialogs stop question audio and replay it from their callbacks.
 */
package com.pelvivel.superpower.ui.question.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels

import app.misc.AdHelper
import app.misc.AdManager
import app.misc.AudioPlayer
import app.misc.BalanceSource
import app.misc.EventTracker
import app.misc.PageHelper
import app.misc.PreferenceHelper
import app.misc.Question
import app.misc.QuestionConfig
import app.misc.QuestionPicker
import app.misc.RefreshNumberEvent
import app.misc.ScreenUtils
import app.misc.SoundPlayer
import app.misc.StringDecoder
import app.misc.StringUtils
import app.misc.UserPrefs
import app.misc.hide
import app.misc.show

import com.pelvivel.superpower.common.core.base.BaseFragment
import com.pelvivel.superpower.common.core.base.annotation.BindEventBus
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.FragmentGameQuestionBinding
import com.pelvivel.superpower.ui.main.MainActivity
import com.pelvivel.superpower.ui.question.GameQuestionViewModel
import com.gold.manage.jpgjth.R

import java.util.Random

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 答题游戏页面
 */
@BindEventBus
@BindStatusBar
class GameQuestionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Every view access, including the Handler tasks below, depends on
     * it, so those tasks must not outlive the view.
     */
    private lateinit var binding: FragmentGameQuestionBinding
    /**
     * Created by initGuide when the red-packet transition starts. It is released and set to null
     * on cancel, on end, or in onDestroyView.
     */
    private var guide: SoundPlayer? = null

    private val viewModel by viewModels<GameQuestionViewModel>()
    /**
     * Replaced as a whole on each resultLiveData emission; pickNext draws from this list.
     */
    private var questions = arrayListOf<Question>()

    /**
     * Bound to the main looper so posted tasks can touch views. onDestroyView drops every pending
     * task with removeCallbacksAndMessages(null).
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One linear 0 to 360 sweep every 6000 ms, repeating without end. It is lazy, so it is built
     * on first use in onViewCreated and cancelled in onDestroyView.
     */
    private val animator by lazy {
        ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 6000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    // 题目不足时加载下一页
    private val nextCallback: () -> Unit = {
        StringDecoder.decode("")
        if (QuestionConfig.loadingTag().isEmpty()) {
            // Runs only when loadingTag() is empty. The picker then decides from the current list
            // whether another page is needed.
            val needMore = QuestionPicker.shouldLoadMore(questions)
            StringDecoder.decode("")
            if (needMore) {
                // Requests the page after the picker's current one; for example, if currentPage()
                // returns 2, page 3 is loaded with the first-load flag set to false.
                val currentPage = QuestionPicker.currentPage() + 1
                StringDecoder.decode("")
                viewModel.loadQuestions(false, currentPage)
            }
        } else {
            StringDecoder.decode("")
        }
    }

    // 页面有焦点时播放当前题目的音频
    private val focusCheckTask = Runnable {
        // Returns if the view is already gone, because the task can fire after onDestroyView has
        // begun.
        val view = view ?: return@Runnable
        // Skips playback while the window lacks focus, for example while a dialog is on top.
        if (!view.hasWindowFocus()) return@Runnable

        // Uses the question last bound by showQuestionContent; nothing plays before the first
        // question arrives.
        val question = binding.question ?: return@Runnable
        question.audio?.let { AudioPlayer.play(it) }
    }

    // 等级进度满时晃动红包
    private val shakeTask = Runnable { AdManager.startShakeAnimation(binding.pbLevel.context, binding.ivRedPacketLeft) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to the container, because the fragment manager
        // attaches the returned root.
        binding = FragmentGameQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing every pending Handler task first keeps delayed work from reaching the binding
        // after the view is destroyed.
        handler.removeCallbacksAndMessages(null)
        animator.cancel()
        AdManager.stopShakeAnimation()
        AudioPlayer.stop()
        guide?.release()
        guide = null
    }

    override fun onPause() {
        super.onPause()
        // The pending focus check is dropped so no audio starts in the background. onResume
        // schedules it again.
        handler.removeCallbacks(focusCheckTask)
        AudioPlayer.stop()
    }

    override fun onResume() {
        super.onResume()
        // Redraws all state that may have changed while paused, starts a new focus check, and runs
        // the answer slide-in again without an end callback.
        refreshProgress()
        refreshTotalText()
        loadBannerAd()
        scheduleFocusCheck()
        addPreDrawAnimations()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.track(
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode("")
        )
        PageHelper.setupStatusBar(this)

        // Registers the observer before the first load so the first result is received.
        loadQuestions()

        binding.layoutHeader.clHeaderExtra.hide()
        updateTopLevelText()
        // Shows the stored coin count right away, before any answer.
        binding.tvCoin.text = String.format(StringDecoder.decode(""), PreferenceHelper.getCoins())
        bindClickListeners()
        AdManager.startRotate(animator, binding.ivRotateBg)
    }

    /**
     * EventBus delivery on the main thread. The new total is stored first, then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTotalNumber(event: RefreshNumberEvent) {
        UserPrefs.setTotalNumber(event.number)
        refreshTotalText()
        StringDecoder.decode("")
    }

    private fun onRightAnswer(view: TextView) {
        StringDecoder.decode("")
        // The count is increased before tracking, so the reported count includes this answer. For
        // example, the fifth right answer reports 5.
        PreferenceHelper.setRightCount(PreferenceHelper.getRightCount() + 1)
        EventTracker.track(
            executeType = StringDecoder.decode(""),
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode(""),
            scene = StringDecoder.decode(""),
            count = PreferenceHelper.getRightCount()
        )

        // Turns off the red packets, bubble, header action and target label while feedback plays.
        // enableAnswerViews turns them on once the next question has slid in.
        disableAnswerViews()
        showAnswerFeedback(true, view)
        updateCoinCount(true)
        // levelUp = true lets updateTopLevelText raise the level when the new right count is a
        // multiple of 10.
        updateTopLevelText(levelUp = true)
        refreshProgress()

        // 答对动画结束后再进入下一题
        AdManager.playLottie(binding.lottieRightAnswer, viewLifecycleOwner) { continueToNextQuestion() }
    }

    private fun onWrongAnswer(view: TextView) {
        StringDecoder.decode("")
        // A wrong answer increases only the wrong count. The level is never raised on this path.
        PreferenceHelper.setWrongCount(PreferenceHelper.getWrongCount() + 1)
        EventTracker.track(
            executeType = StringDecoder.decode(""),
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode(""),
            scene = StringDecoder.decode(""),
            count = PreferenceHelper.getWrongCount()
        )

        disableAnswerViews()
        showAnswerFeedback(false, view)
        updateCoinCount(false)
        refreshProgress()

        // After a fixed 1000 ms pause the next question is shown with audio, and the controls come
        // back when its slide-in ends. The post is dropped if the view is destroyed first.
        handler.postDelayed({ showNextQuestion { enableAnswerViews() } }, 1000L)
    }

    private fun loadQuestions() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces the list, and the picked question is shown without audio.
            questions = it!!.list as ArrayList<Question>
            showQuestionContent(QuestionPicker.pickNext(questions, nextCallback), false)
        }
        // The initial load is flagged true; pages requested later by nextCallback pass false.
        viewModel.loadQuestions(true)
    }

    private fun randomizeTopLevel() {
        if (PreferenceHelper.getLevel() == 0) {
            // Runs only while the level is 0. nextInt(3) gives 0 to 2, so the level becomes 7, 8
            // or 9.
            PreferenceHelper.setLevel(Random().nextInt(3) + 7)
            updateTopLevelText()
        }
    }

    private fun bindClickListeners() {
        binding.apply {
            arrayOf(ivRedPacketLeft, ivRedPacketRight).forEach {
                it.setOnClickListener { onRedPacketClick() }
            }
            redPacketBubble.setOnClickListener { onBubbleClick() }
            layoutHeader.rtvHeaderAction.setOnClickListener { onHeaderActionClick() }
            tvTargetProgress.setOnClickListener { onTargetProgressClick() }
        }
    }

    /**
     * Without the target, a toast shows how many are left, for example target 20 minus current 13
     * gives 7.
     */
    private fun onTargetProgressClick() {
        if (PreferenceHelper.isTargetReached()) {
            AudioPlayer.stop()
            // The first callback marks the target reward as taken and replays the current question
            // audio. The second falls through to tryShowRewardDialog.
            AdManager.showTargetRewardDialog(activity, {
                PreferenceHelper.setTargetRewarded(true)
                AudioPlayer.play(binding.question?.audio)
            }, { tryShowRewardDialog() })
        } else {
            StringUtils.showToast(
                StringUtils.getString(
                    R.string.txt_toast_game_question_no_complete,
                    QuestionConfig.targetRightCount() - QuestionConfig.currentRightCount()
                )
            )
        }
    }

    private fun onRedPacketClick() {
        EventTracker.track(
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode(""),
            scene = StringDecoder.decode("")
        )
        // Same pattern for the level reward. The remaining count is levelTarget() -
        // levelProgress().
        if (QuestionConfig.isLevelComplete()) {
            StringDecoder.decode("")
            AudioPlayer.stop()
            AdManager.showLevelRewardDialog(activity, {
                StringDecoder.decode("")
                AudioPlayer.play(binding.question?.audio)
            }, { tryShowRewardDialog() })
        } else {
            StringDecoder.decode("")
            StringUtils.showToast(
                StringUtils.getString(
                    R.string.txt_toast_game_question_no_complete,
                    QuestionConfig.levelTarget() - QuestionConfig.levelProgress()
                )
            )
        }
    }

    /**
     * The bubble has no precondition and always opens its dialog with audio stopped.
     */
    private fun onBubbleClick() {
        EventTracker.track(
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode(""),
            scene = StringDecoder.decode("")
        )
        AudioPlayer.stop()
        AdManager.showBubbleRewardDialog(activity, {
            StringDecoder.decode("")
            AudioPlayer.play(binding.question?.audio)
        }, { tryShowRewardDialog() })
    }

    private fun onHeaderActionClick() {
        EventTracker.track(
            businessNo = StringDecoder.decode(""),
            businessType = StringDecoder.decode(""),
            scene = StringDecoder.decode("")
        )
        AdManager.openHeaderEntry(activity, StringDecoder.decode(""))
    }

    private fun disableAnswerViews() {
        binding.apply {
            arrayOf(ivRedPacketLeft, ivRedPacketRight, redPacketBubble, layoutHeader.rtvHeaderAction, tvTargetProgress)
                .forEach { it.isEnabled = false }
        }
    }

    /**
     * Each new question also reloads the banner. onShown runs when the left answer finishes
     * sliding in.
     */
    fun showNextQuestion(
        isPlayAudio: Boolean = true, onShown: (() -> Unit)? = null
    ) {
        StringDecoder.decode("")

        val nextQuestion = QuestionPicker.pickNext(questions, nextCallback)
        showQuestionContent(nextQuestion, isPlayAudio, onShown)
        loadBannerAd()
    }

    private fun refreshQuestionNumber() {
        // The number shown is one past all answers so far; for example, 4 right and 2 wrong shows
        // question 7.
        val currentNumber = PreferenceHelper.getWrongCount() + PreferenceHelper.getRightCount() + 1
        binding.tvQuestionNumber.text = StringUtils.getString(R.string.txt_number_question, currentNumber)
    }

    private fun tryShowRewardDialog() {
        StringDecoder.decode("")

        // Progress is redrawn first so the bars match any reward just taken.
        refreshProgress()
        val shown = AdManager.showPendingDialog(activity) {
            AdHelper.showRewardAd(
                activity, StringDecoder.decode(""), StringDecoder.decode(""),
                onRewarded = { AudioPlayer.play(binding.question?.audio) },
                onDismiss = { AudioPlayer.play(binding.question?.audio) })
        }
        // showPendingDialog reports whether it opened a dialog. If it did, the reward ad runs from
        // that dialog's callback; if not, the ad is shown directly. Both paths replay the question
        // audio on reward or dismiss.
        if (!shown) {
            AdHelper.showRewardAd(
                activity, StringDecoder.decode(""), StringDecoder.decode(""),
                onRewarded = { AudioPlayer.play(binding.question?.audio) },
                onDismiss = { AudioPlayer.play(binding.question?.audio) })
        }
    }

    private fun initGuide() {
        // Loads the guide clip into a new SoundPlayer; resumeAction plays this same resource id.
        guide = SoundPlayer(requireContext()).apply { load(R.raw.game_question_guide_red_packet) }
    }

    private fun refreshProgress() {
        val pbTarget = binding.pbTarget
        StringDecoder.decode("")
        StringDecoder.decode("")

        // The bar scale is the target right count, so progress and text share one unit.
        pbTarget.max = QuestionConfig.targetRightCount()
        var currentProgress: Int
        // With the target flag set, the bar is drawn full and the completion Lottie is shown,
        // whatever the raw count.
        if (PreferenceHelper.isTargetReached()) {
            currentProgress = pbTarget.max

            val guideText =
                StringUtils.getString(R.string.txt_tips_game_question_right_number2, QuestionConfig.targetRightCount())
            binding.tvTargetTips.text = HtmlCompat.fromHtml(guideText, HtmlCompat.FROM_HTML_MODE_LEGACY)

            binding.lottieTargetComplete.show()
        } else {
            // Clamps the count to the target; for example, target 20 and 23 right shows 20.
            currentProgress =
                if (QuestionConfig.currentRightCount() > QuestionConfig.targetRightCount()) QuestionConfig.targetRightCount() else QuestionConfig.currentRightCount()

            binding.lottieTargetComplete.hide()

            // Reaching the target without the flag still shows the completed tip text, but the
            // completion Lottie stays hidden.
            val guideText = if (currentProgress == QuestionConfig.targetRightCount()) {
                StringUtils.getString(R.string.txt_tips_game_question_right_number2, QuestionConfig.targetRightCount())
            } else {
                StringUtils.getString(
                    R.string.txt_tips_game_question_right_number,
                    QuestionConfig.targetRightCount() - currentProgress
                )
            }
            binding.tvTargetTips.text = HtmlCompat.fromHtml(guideText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        StringDecoder.decode("")
        // Shown as "current/target", for example "13/20".
        binding.tvTargetProgress.text = "$currentProgress/${QuestionConfig.targetRightCount()}"

        pbTarget.progress = currentProgress

        // The level bar is refreshed on every progress refresh.
        updateLevelProgress()
    }

    /**
     * Both branches read the stored coin count. The right branch also starts the coin fly-in, the
     * wrong branch plays the wrong-answer effect.
     */
    private fun updateCoinCount(isAnswerRight: Boolean) {
        binding.tvCoin.text =
            if (isAnswerRight) {
                animateCoinIncrease()
                String.format(
                    StringDecoder.decode(""),
                    PreferenceHelper.getCoins()
                )
            } else {
                AdManager.playWrongEffect()
                String.format(
                    StringDecoder.decode(""),
                    PreferenceHelper.getCoins()
                )
            }
    }

    private fun updateTopLevelText(levelUp: Boolean = false) {
        // While the level is 0, the initial tip with the target count is shown and the method
        // returns, so no level-up can happen yet.
        if (PreferenceHelper.getLevel() == 0) {
            StringDecoder.decode("")
            val levelTips = StringUtils.getString(
                R.string.txt_tips_game_question_top_init,
                QuestionConfig.targetRightCount()
            )
            binding.tvLevelTips.text = HtmlCompat.fromHtml(levelTips, HtmlCompat.FROM_HTML_MODE_LEGACY)
            return
        } else if (levelUp && PreferenceHelper.getRightCount() != 0 && PreferenceHelper.getRightCount() % 10 == 0) {
            // 每答对 10 题升一级
            PreferenceHelper.setLevel(PreferenceHelper.getLevel() + 1)
        }
        // The level is capped at 19. A level-up from 19 reaches 20 and is set back to 19 here.
        if (PreferenceHelper.getLevel() > 19) {
            PreferenceHelper.setLevel(19)
        }

        StringDecoder.decode("")
        // For example, at the 30th right answer with level 8 the level becomes 9 and this tip
        // shows 9.
        val levelTips = StringUtils.getString(
            R.string.txt_tips_game_question_top,
            PreferenceHelper.getLevel()
        )
        binding.tvLevelTips.text = HtmlCompat.fromHtml(levelTips, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun updateLevelProgress() {
        val pbLevel = binding.pbLevel
        pbLevel.max = QuestionConfig.levelTarget()
        pbLevel.progress = QuestionConfig.levelProgress()

        StringDecoder.decode("")
        // Any pending shake is cancelled first so repeated refreshes never queue more than one.
        handler.removeCallbacks(shakeTask)
        // Below the maximum the shake stops and the full-level Lottie hides. At or above it, a
        // shake starts after 1500 ms and the Lottie shows. The visibility checks skip calls that
        // would change nothing.
        if (pbLevel.progress < pbLevel.max) {
            AdManager.stopShakeAnimation()
            if (binding.lottieLevelFull.visibility == View.VISIBLE) {
                binding.lottieLevelFull.hide()
            }
        } else {
            handler.postDelayed(shakeTask, 1500L)
            if (binding.lottieLevelFull.visibility != View.VISIBLE) {
                binding.lottieLevelFull.show()
            }
        }
    }

    private fun refreshTotalText() {
        StringDecoder.decode("")
        binding.layoutHeader.apply {
            // The total comes from BalanceSource and is formatted with the 10000L argument to
            // formatAmount.
            tvTotal.text = StringUtils.formatAmount(
                BalanceSource.currentValue(),
                10000L
            )
        }
    }

    private fun showQuestionContent(
        question: Question?,
        isPlayAudio: Boolean = true, onShown: (() -> Unit)? = null
    ) {
        StringDecoder.decode("")

        // The number refreshes even when the picker returns null. In that case nothing else on
        // screen changes.
        refreshQuestionNumber()
        val callback = question?.let {
            if (isPlayAudio) AudioPlayer.play(it.audio)
            // Sets the data-binding variable that the audio and focus callbacks read back later.
            binding.question = it
            // Hides the result icon left over from the last answer.
            binding.ivAnswerResult.hide()
            AdManager.bindAnswers(
                it,
                binding.tvAnswerLeft,
                binding.tvAnswerRight,
                onRightClick = {
                    StringDecoder.decode("")
                    onRightAnswer(it)
                },
                onWrongClick = {
                    StringDecoder.decode("")
                    onWrongAnswer(it)
                })

            // The slide-in carries onShown, so callers re-enable controls only after the new
            // answers arrive.
            addPreDrawAnimations(onShown)
        }

        if (callback == null) {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }

    private fun enableAnswerViews() {
        binding.apply {
            arrayOf(ivRedPacketLeft, ivRedPacketRight, redPacketBubble, layoutHeader.rtvHeaderAction, tvTargetProgress)
                .forEach { it.isEnabled = true }
        }
    }

    private fun scheduleFocusCheck() {
        // Removing before posting leaves exactly one pending check, even across repeated resumes.
        handler.removeCallbacks(focusCheckTask)
        handler.postDelayed(focusCheckTask, 400)
    }

    private fun loadBannerAd() {
        // Width is 80% of the screen width, and height keeps a 284:57 ratio. For a 1080 px screen
        // that is 864 by 173 (864 * 57 / 284 = 173.4, truncated).
        val adWidth = (ScreenUtils.screenWidth() * 0.8f).toInt()
        val adHeight = (ScreenUtils.screenWidth() * 0.8f * 57 / 284).toInt()

        StringDecoder.decode("")

        AdHelper.showBannerAd(
            activity,
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            binding.adContainer,
            adWidth,
            adHeight
        )
    }

    /**
     * Each runnable waits for the view's next pre-draw so width and x are measured. Only the left
     * animation carries onEnd. The returned right-hand listener is ignored by every caller here.
     */
    private fun addPreDrawAnimations(
        onEnd: (() -> Unit)? = null
    ): OneShotPreDrawListener {
        binding.apply {
            val leftAnimationRunnable = Runnable {
                StringDecoder.decode("")
                AdManager.animateTranslation(
                    view = tvAnswerLeft,
                    startX = 0f - tvAnswerLeft.width,
                    endX = tvAnswerLeft.x - tvAnswerLeft.width / 2f,
                    duration = 400L,
                    onEnd = onEnd
                )
            }
            OneShotPreDrawListener.add(tvAnswerLeft, leftAnimationRunnable)

            val rightAnimationRunnable = Runnable {
                AdManager.animateTranslation(
                    view = tvAnswerRight,
                    startX = ScreenUtils.screenHeight(),
                    endX = tvAnswerRight.x - tvAnswerRight.width / 2f,
                    duration = 400L
                )
            }
            return OneShotPreDrawListener.add(tvAnswerRight, rightAnimationRunnable)
        }
    }

    private fun showAnswerFeedback(isCorrect: Boolean, view: TextView) {
        // Returns without changes once the fragment is detached and has no context.
        val context = context ?: return

        val bgResId = if (isCorrect)
            R.mipmap.btn_game_question_answer_right
        else
            R.mipmap.btn_game_question_answer_wrong
        // Colors the tapped answer, then shows and scales in the right or wrong icon.
        view.setBackgroundResource(bgResId)

        val iconResId = if (isCorrect)
            R.mipmap.icon_right_answer
        else
            R.mipmap.icon_wrong_answer
        binding.ivAnswerResult.setImageResource(iconResId)
        binding.ivAnswerResult.show()

        val animation = AnimationUtils.loadAnimation(context, R.anim.view_scale_question_answer_result)
        binding.ivAnswerResult.startAnimation(animation)
    }

    private fun animateCoinIncrease() {
        binding.apply {
            tvCoin.hide()
            // Falls back to 100 px when there is no activity.
            val dimension = activity?.resources?.getDimensionPixelSize(R.dimen.dp_80) ?: 100
            // For a 2000 px screen height and a 240 px dp_80, the start value is 2000 * 0.9 - 240
            // = 1560.
            val translationY = ScreenUtils.screenHeight() * 0.9f - dimension
            AdManager.animateTranslation(
                view = clCoin,
                startX = translationY,
                endX = 0f,
                duration = 600L,
                onEnd = {
                    tvCoin.show()
                    AdManager.playCoinAnimation(context, tvCoin)
                },
            )
        }
    }

    private fun continueToNextQuestion() {
        StringDecoder.decode("")
        // The guide path sets a level if it is still 0, shows the next question silently, then
        // runs the red-packet guide after the slide-in.
        if (AdManager.shouldShowGuide()) {
            randomizeTopLevel()
            AudioPlayer.stop()
            showNextQuestion(isPlayAudio = false) {
                StringDecoder.decode("")
                startRedPacketGuide {
                    StringDecoder.decode("")
                    enableAnswerViews()
                    // The target dialog opens only while the fragment is visible; the controls are
                    // re-enabled in either case.
                    if (isVisible) {
                        AdManager.showTargetRewardDialog(activity, {
                            refreshProgress()
                            // With an activity, a reward ad follows and audio resumes on reward or
                            // dismiss; without one, audio resumes directly.
                            activity?.let {
                                StringDecoder.decode("")
                                AdHelper.showRewardAd(
                                    it,
                                    onRewarded = {
                                        StringDecoder.decode("")
                                        AudioPlayer.play(binding.question?.audio)
                                    },
                                    onDismiss = {
                                        StringDecoder.decode("")
                                        AudioPlayer.play(binding.question?.audio)
                                    })
                            } ?: run {
                                StringDecoder.decode("")
                                AudioPlayer.play(binding.question?.audio)
                            }
                        }, { tryShowRewardDialog() })
                    }
                }
            }
        } else {
            // The normal path shows the next question with audio and re-enables controls after its
            // slide-in.
            showNextQuestion { enableAnswerViews() }
        }
    }

    private fun startRedPacketGuide(callback: (() -> Unit)? = null) = with(binding) {
        StringDecoder.decode("")

        // The callback runs from endAction, or at once when there is no activity. A cancelled
        // transition releases the sound without calling it, and an activity that is not
        // MainActivity leads to neither.
        activity?.let {
            if (it is MainActivity) {
                it.playTransitionAnimation(
                    startAction = {
                        initGuide()
                    },
                    resumeAction = {
                        guide?.play(R.raw.game_question_guide_red_packet)
                    },
                    pauseAction = { guide?.pause(R.raw.game_question_guide_red_packet) },
                    cancelAction = {
                        guide?.release()
                        guide = null
                    },
                    endAction = {
                        guide?.release()
                        guide = null
                        callback?.invoke()
                    }
                )
            }
        } ?: run {
            StringDecoder.decode("")
            callback?.invoke()
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments, so all state comes from stored preferences and
         * the view model.
         */
        fun newInstance(): GameQuestionFragment {
            return GameQuestionFragment()
        }
    }
}
