/*
 * Shows a new-user cash reward screen: a list of reward items and an animated total, both fed by
 * flows from CashRepository and collected in lifecycleScope so they stop with the activity.
 * onCreate wires everything in one pass: styled texts, a rounded list, an optional launch-source
 * statistic and a reminder switch. The switch is blocked by a touch listener until a runtime
 * permission is granted. Once it can change, its state is saved in CashSettings, and
 * scheduleNotifications reads that saved state back to set up the daily reminders.
 */
package com.pelvivel.superpower.ui.jred

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Outline
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import misc.CashRepository
import misc.CashSettings
import misc.NotificationScheduler
import app.misc.ScreenUtils
import app.misc.StatisticsHelper
import app.misc.StatusBarHelper
import app.misc.StringDecoder
import app.misc.StringUtils
import com.pelvivel.superpower.common.core.base.BaseActivity
import com.pelvivel.superpower.common.core.base.annotation.BindStatusBar
import com.pelvivel.superpower.databinding.ActivityNewUserCashBinding
import com.gold.manage.jpgjth.R
import kotlinx.coroutines.launch
import java.util.Calendar

@BindStatusBar
class NewUserCashActivity : BaseActivity() {

    private val binding by lazy { ActivityNewUserCashBinding.inflate(layoutInflater) }
    private val adapter by lazy { NewUserCashAdapter() }
    /**
     * Starts as a 0-to-0 placeholder that the value collector re-targets, so each new total counts
     * up from the last one shown over one second. The listener reads binding only when it runs,
     * which is after onCreate has inflated it.
     */
    private var animator: ValueAnimator =
        ValueAnimator.ofInt(0, 0).apply {
            addUpdateListener {
                binding.tvCashValue.setText((it.animatedValue as Int).toString())
            }
            duration = 1000L
        }
    /**
     * Holds the last total passed to the animator and becomes the start point of the next
     * animation.
     */
    private var currentValue = 0

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarHelper.applyStatusBar(activity = this, isDarkText = true)

        binding.tvEventTitle.text =
            HtmlCompat.fromHtml(
                StringUtils.getString(R.string.limit_time_1000_event),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        binding.back.setOnClickListener { onBackPressed() }
        val spannable = SpannableString(binding.tvRewardTip.text.toString())
        // Colours the characters at indices 1 through 4 of the tip text; the text must be at least
        // five characters long or setSpan throws.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.reward_value)),
            1,
            5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvRewardTip.text = spannable

        if (intent.hasExtra(StringDecoder.decode(""))) {
            val from = intent.getStringExtra(StringDecoder.decode(""))
            StatisticsHelper.track(StringDecoder.decode(""), StringDecoder.decode("") + from)
        }

        binding.recyclerView.apply {
            // Clipping to the outline makes the list rows follow the 15 dp rounded corners instead
            // of drawing over them.
            clipToOutline = true
            outlineProvider =
                object : ViewOutlineProvider() {
                    override fun getOutline(
                        view: View,
                        outline: Outline
                    ) {
                        outline.setRoundRect(
                            0,
                            0,
                            view.width,
                            view.height,
                            ScreenUtils.dp2px(this@NewUserCashActivity, 15)
                        )
                    }
                }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // The saved state is applied before the change listener is attached, so restoring it does
        // not reschedule reminders.
        binding.reminderSwitch.isChecked = CashSettings.isAutoCashEnabled()
        // Returning true consumes the touch, so the switch cannot toggle while the permission is
        // missing. The request is launched only on ACTION_DOWN, so one tap asks once rather than
        // again on every move or up event.
        binding.reminderSwitch.setOnTouchListener { _, event ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    StringDecoder.decode("")
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (event.action == MotionEvent.ACTION_DOWN) permissionLauncher.launch(
                    arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
                )
                true
            } else {
                false
            }
        }
        // 处理开关状态变化
        binding.reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
            CashSettings.setAutoCashEnabled(isChecked)
            scheduleNotifications()
        }

        CashRepository.prepare()
        // Each flow gets its own coroutine because collect suspends until cancelled, so a second
        // collect in the same block would never start.
        lifecycleScope.launch {
            CashRepository.observeItems().collect {
                adapter.submitList(it)
            }
        }
        lifecycleScope.launch {
            CashRepository.observeValue().collect {
                // For example, if 0 is shown and 500 arrives, the text counts from 0 to 500; a
                // later 800 then counts from 500.
                animator.setIntValues(currentValue, it)
                animator.start()
                currentValue = it
            }
        }
    }

    /**
     * 按开关状态处理每天 8、13、19 点的提醒
     */
    private fun scheduleNotifications() {
        val message = getString(R.string.new_cash_calendar, getString(com.qq.e.R.string.app_name))
        val hours = arrayOf(8, 13, 19)
        for (hour in hours) {
            if (CashSettings.isAutoCashEnabled()) {
                // The trigger time is today at the given hour with minutes and seconds set to
                // zero. The repeat interval comes from CashSettings, so each of the three hours
                // gets its own repeating entry.
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hour)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                }
                NotificationScheduler.scheduleRepeating(
                    this,
                    message,
                    calendar.timeInMillis,
                    CashSettings.getRepeatInterval()
                )
            } else {
                // When the switch is off, scheduleOnce is called with the same message once for
                // each hour in the array.
                NotificationScheduler.scheduleOnce(this, message)
            }
        }
    }
}
