/*
 * Runs a new-user reward screen: three cards pop in and pulse, and tapping one flips it, scales in
 * the reward layout and slides the result panel in from the left. The continue and result buttons
 * open a bottom options sheet, and choosing 3, 7 or 14 days saves that choice and opens
 * `NewUserCashActivity`, passing the source text received in the launching intent. Each card's
 * view tag holds its pulse animator, so `flipCard` and `onDestroy` can cancel it. A countdown
 * measured against the stored start time runs alongside, through the updater and hide-action
 * classes.
 */
package com.pelvivel.superpower.ui.jred

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import app.misc.CashPrefs
import app.misc.ClickLogger
import app.misc.CountdownTimer
import app.misc.ScreenUtils
import app.misc.StatsTracker
import app.misc.StatusBarHelper
import app.misc.StringDecoder
import app.misc.gone
import app.misc.invisible
import app.misc.visible
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.gold.manage.jpgjth.R
import kotlin.math.abs

@BindStatusBar
class NewUserCashSelectActivity : BaseActivity() {
    /**
     * The binding is inflated on first access, which is the `setContentView` call in `onCreate`.
     */
    private val bindingLazy = lazy(
        BindingInflater(this)
    )
    private val viewBinding get() = bindingLazy.value

    /**
     * Stays null unless the launching intent carries the extra, and is forwarded as-is when an
     * option is chosen.
     */
    private var sourceText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        StatusBarHelper.setup(this, true, false)
        if (intent.hasExtra(StringDecoder.decode(""))) {
            sourceText = intent.getStringExtra(StringDecoder.decode("")).toString()
        }
        setupViews()
        // Posted so the screen-width offset is applied after the view is attached; this parks the
        // result panel off-screen left so `showPanel` can slide it to 0.
        viewBinding.resultSlideView.post {
            viewBinding.resultSlideView.translationX = -ScreenUtils.getScreenWidth()
                .toFloat()
        }
    }

    private fun setupViews() {
        with(viewBinding) {
            cardSelectLayout.visible()

            closeButton.setOnClickListener { finish() }
            cancelButton.setOnClickListener { finish() }

            continueButton.setOnClickListener { 
                cardSelectLayout.gone()
                rewardLayout.gone()
                setupOptions()
            }
            resultButton.setOnClickListener {
                cardSelectLayout.gone()
                rewardLayout.gone()
                resultLayout.gone()
                setupOptions()
            }

            // Setup cards animation
            arrayOf(cardFirst, cardSecond, cardThird).forEach { card ->
                card.scaleX = 0f
                card.scaleY = 0f
                card.setOnClickListener { flipCard(it) }
            }

            // Pop in animation
            arrayOf(cardFirst, cardSecond, cardThird).forEach { 
                it.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .start()
            }

            // Add pulsing animation
            pulse(cardFirst, 300L)
            pulse(cardSecond, 400L)
            pulse(cardThird, 500L)

            // Timer
            val startTime = CashPrefs.instance.startTime()
            // The offer lasts 30 minutes (1,800,000 ms). With 10 minutes elapsed, 1,200,000 ms
            // remain. `abs` treats a clock earlier than the start time as elapsed time too. At
            // zero or below, no timer is started.
            val totalMillis = 30 * 60 * 1000L
            val remainingMillis = totalMillis - abs(System.currentTimeMillis() - startTime)
            if (remainingMillis > 0L) {
                countdownText.visible()
                CountdownTimer.instance.start(
                    lifecycle = this@NewUserCashSelectActivity,
                    totalMillis = remainingMillis,
                    intervalMillis = 1000L,
                    onTick = CountdownTextUpdater(this),
                    onFinish = HideCountdownAction(this)
                )
            }

        }
    }

    /**
     * The tapped card turns edge-on (90°) and is left that way. The reward and result panels then
     * take over in the end action.
     */
    private fun flipCard(view: View) {
        with(viewBinding) {
            rewardLayout.scaleX = 0f
            rewardLayout.scaleY = 0f
            countdownText.invisible()

            // Cancel animations for the cards and hide the other cards
            arrayOf(cardFirst, cardSecond, cardThird).forEach {
                (it.tag as? ValueAnimator)?.cancel()
                if (view != it) it.invisible()
            }

            view.animate()
                .rotationY(90f)
                .withEndAction {
                    StatsTracker.getInstance().track()
                    rewardLayout.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .start()
                    showPanel()
                }
                .start()
        }
    }

    /**
     * Result content and button stay transparent until the slide-in finishes, then fade in over
     * 600 ms each.
     */
    private fun showPanel() {
        with(viewBinding) {
            cardSelectLayout.gone()
            resultContent.alpha = 0f
            resultButton.alpha = 0f
            resultLayout.visible()

            resultSlideView.animate()
                .translationX(0f)
                .setDuration(600)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    resultContent.animate()
                        .alpha(1f)
                        .setDuration(600)
                        .start()

                    resultButton.animate()
                        .alpha(1f)
                        .setDuration(600)
                        .start()
                }
                .start()
        }
    }

    private fun setupOptions() {
        with(viewBinding) {
            // Starting state
            optionsLayout.translationY = optionsLayout.height.toFloat()
            optionsLayout.visible()

            // Animate in
            optionsLayout.animate()
                .translationY(0f)
                .setDuration(300)
                .start()

            // Click handlers
            optionsCloseButton.setOnClickListener {
                // Slides the sheet back down before closing the screen.
                optionsLayout.animate()
                    .translationY(optionsLayout.height.toFloat())
                    .withEndAction { finish() }
                    .start()
            }

            // Colours the first `redLength` characters red. `setSpan` throws if `redLength`
            // exceeds the text length, so the counts 2, 2 and 3 depend on the string resources.
            fun redPrefixed(text: String, redLength: Int) =
                SpannableString(text).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@NewUserCashSelectActivity, R.color.red)),
                        0, redLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            day3Text.text = redPrefixed(getString(R.string.new_cash_day3), 2)
            day7Text.text = redPrefixed(getString(R.string.new_cash_day7), 2)
            day14Text.text = redPrefixed(getString(R.string.new_cash_day14), 3)

            // Receives the chosen day count (3, 7 or 14), stores it, logs the click, then replaces
            // this screen with the next one.
            val onClick: (Int) -> Unit = {
                CashPrefs.instance.saveDay(it)
                ClickLogger.instance.logClick()
                startActivity(Intent(this@NewUserCashSelectActivity, NewUserCashActivity::class.java).apply {
                    putExtra(StringDecoder.decode(""), sourceText)
                })
                finish()
            }

            day3Option.setOnClickListener { onClick(3) }
            day7Option.setOnClickListener { onClick(7) }
            day14Option.setOnClickListener { onClick(14) }
        }
    }

    // Pulse animation function
    private fun pulse(view: View, delay: Long) {
        // Scale goes 1 → 1.05 → 1 every 800 ms with no repeat limit. It runs until cancelled
        // through the tag stored below.
        val pulseAnim = ValueAnimator.ofFloat(1f, 1.05f, 1f).apply {
            duration = 800
            startDelay = delay
            addUpdateListener { 
                val scale = it.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            repeatCount = ValueAnimator.INFINITE
        }
        pulseAnim.start()
        view.tag = pulseAnim
    }

    /**
     * Passing 0, 0 suppresses the closing transition animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the endlessly repeating pulse animators when the screen is destroyed.
        with(viewBinding) { arrayOf(cardFirst, cardSecond, cardThird).forEach { (it.tag as? ValueAnimator)?.cancel() } }
    }

    /**
     * Back does nothing here. The screen closes only through the close, cancel or options-close
     * buttons, or by choosing an option.
     */
    override fun onBackPressed() {
        // To prevent back navigation
    }
}
