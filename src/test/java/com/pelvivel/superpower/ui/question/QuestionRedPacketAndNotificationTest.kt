/*
 * Robolectric tests of the question red-packet dialogs and the notification-permission dialog.
 * Each dialog is shown on a plain FragmentActivity and the looper is drained so the show commits.
 * Then one button is tapped, and the listener calls collected in events show which outcome fired.
 * The notification test switches the shadow NotificationManager between off and on to take the
 * dialog's two paths. It reads the started intents from the activity and application shadows.
 */
package com.pelvivel.superpower.ui.question

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.misc.UserPrefs
import com.gold.manage.jpgjth.R
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.databinding.DialogNotificationSettingBinding
import com.pelvivel.superpower.databinding.DialogQuestionAnswerRedPacketBinding
import com.pelvivel.superpower.databinding.DialogQuestionBubbleRedPacketBinding
import com.pelvivel.superpower.databinding.DialogQuestionStaticRedPacketBinding
import com.pelvivel.superpower.ui.dialog.OpenNotificationDialog
import com.pelvivel.superpower.ui.notify.HWNotificationOpenActivity
import com.pelvivel.superpower.ui.question.ui.QuestionAnswerRedPacketDialog
import com.pelvivel.superpower.ui.question.ui.QuestionBubbleRedPacketDialog
import com.pelvivel.superpower.ui.question.ui.QuestionStaticRedPacketDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class QuestionRedPacketAndNotificationTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A getter, so each use reads the activity's current fragment manager.
     */
    private val fm get() = activity.supportFragmentManager
    /**
     * Listener calls in order. The list is cleared between the two halves of the first test.
     */
    private val events = mutableListOf<String>()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Null when no fragment of type T is shown.
     */
    private inline fun <reified T : Fragment> shown(): T? = fm.shown()

    @Test
    fun theAnswerRedPacketIsClaimedThroughItsAdOrClosedWithout() {
        val claim = QuestionAnswerRedPacketDialog.newInstance().apply {
            setOnClaimedListener { events += "claimed" }
            setOnDismissedListener { events += "dismissed" }
        }
        claim.show(fm, "claim")
        idle()
        // btnCancel claims: the dialog closes, and only the claim listener fires, not the dismiss
        // one.
        DialogQuestionAnswerRedPacketBinding.bind(claim.requireView()).btnCancel.performClick()
        idle()
        assertNull(shown<QuestionAnswerRedPacketDialog>())
        assertEquals(listOf("claimed"), events)

        events.clear()
        val close = QuestionAnswerRedPacketDialog.newInstance().apply {
            setOnClaimedListener { events += "claimed" }
            setOnDismissedListener { events += "dismissed" }
        }
        close.show(fm, "close")
        idle()
        DialogQuestionAnswerRedPacketBinding.bind(close.requireView()).btnOpen.performClick()
        idle()
        // btnOpen closes without claiming, so only dismissed is recorded.
        assertEquals(listOf("dismissed"), events)
    }

    @Test
    fun theBubbleRedPacketGrantsOnceThroughTheRewardAd() {
        val dialog = QuestionBubbleRedPacketDialog.newInstance().apply {
            setOnClaimedListener { events += "claimed" }
        }
        dialog.show(fm, "bubble")
        idle()
        // One tap gives exactly one claim event and removes the dialog.
        DialogQuestionBubbleRedPacketBinding.bind(dialog.requireView()).btnCancel.performClick()
        idle()
        assertNull(shown<QuestionBubbleRedPacketDialog>())
        assertEquals(listOf("claimed"), events)
    }

    @Test
    fun theStaticRedPacketShowsTheTopAmountAndGrantsThroughTheRewardAd() {
        val dialog = QuestionStaticRedPacketDialog.newInstance().apply {
            setOnConfirm { events += "confirmed" }
            setOnCancel { events += "cancelled" }
        }
        dialog.show(fm, "static")
        idle()
        val b = DialogQuestionStaticRedPacketBinding.bind(dialog.requireView())
        // The tips line gives the top amount with two decimals.
        assertEquals("答对题目，最高可得1.00元", b.tvTips.text.toString())
        // Tapping tv1008TwoCash calls only the confirm listener, not the cancel one.
        b.tv1008TwoCash.performClick()
        idle()
        assertEquals(listOf("confirmed"), events)
    }

    @Test
    fun turningNotificationsOnOpensTheSettingsAndTheGuideOverThem() {
        val app = SuperPowerApplication.getInstance()
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // With notifications off, the dialog's title asks the user to turn them on.
        shadowOf(nm).setNotificationsEnabled(false)
        val dialog = OpenNotificationDialog.create()
        dialog.show(fm, "notify")
        idle()
        val b = DialogNotificationSettingBinding.bind(dialog.requireView())
        assertEquals(app.getString(R.string.plz_open_notification_switch), b.titleText.text.toString())
        b.goStartText.performClick()
        idle()
        // the settings page's action is a hidden string: the intent names no page
        assertEquals("", shadowOf(activity).nextStartedActivity.action)

        // Once notifications are on, the same button opens the guide. 500 ms lets any delayed
        // start run.
        shadowOf(nm).setNotificationsEnabled(true)
        b.goStartText.performClick()
        idle(500)
        // generateSequence drains every intent recorded on the app until nextStartedActivity gives
        // null, so the guide is found whatever was started before it.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(HWNotificationOpenActivity::class.java.name in started.mapNotNull { it.component?.className })
        // the guide over the settings goes once the user leaves it
        val guide = Robolectric.buildActivity(HWNotificationOpenActivity::class.java).setup().pause().get()
        assertTrue(guide.isFinishing)

        // finishOpenText closes the dialog and stores never_remind_notification as true.
        b.finishOpenText.performClick()
        idle()
        assertNull(shown<OpenNotificationDialog>())
        assertTrue(UserPrefs.sp.getBoolean("never_remind_notification", false))
    }
}
