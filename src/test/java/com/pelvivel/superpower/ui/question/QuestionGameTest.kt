/*
 * Robolectric tests of the question game. They cover how question pages load from AppServer into
 * the view model and two caches, the picker that hands out questions one at a time and tracks the
 * page to load next, the audio player, and the answer dialog that leads to the red-packet dialog.
 * Each test starts with both caches empty, so a load has to reach the server. A fragment lifecycle
 * callback records every dialog whose view gets created, and tests use that record to check the
 * order the screens appear in.
 */
package com.pelvivel.superpower.ui.question

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.misc.AudioPlayer
import app.misc.PreferenceHelper
import app.misc.Question
import app.misc.QuestionPicker
import com.pelvivel.superpower.app.SuperPowerApplication
import com.pelvivel.superpower.databinding.DialogAnswerQuestionBinding
import com.pelvivel.superpower.ui.question.ui.AnswerQuestionDialog
import misc.Cache
import misc.Json
import misc.QuestionResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import server.AppServer
import java.time.Duration
import testutil.shown

@RunWith(RobolectricTestRunner::class)
class QuestionGameTest {
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Simple class names of fragments, in the order their views were created.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // The false argument records only this manager's own fragments, not their children.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: android.os.Bundle?) {
                opened += f.javaClass.simpleName
            }
        }, false)
        // Any exception from start is swallowed, so a failing start does not stop the setup.
        runCatching { AppServer.start(AppServer.DEFAULT_PORT) }
        Cache.write("")
        Cache.writeBackup("")
    }

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun await(done: () -> Boolean) {
        // Polls up to 200 times with 25 ms sleeps, about 5 s in all, and idles the main looper
        // each round so posted results arrive. On timeout it just returns, and the assertions that
        // follow fail.
        repeat(200) { if (done()) return; Thread.sleep(25); idle() }
    }

    private inline fun <reified T : Fragment> shown(): T? = activity.supportFragmentManager.shown()

    private fun load(vm: GameQuestionViewModel, withBackup: Boolean, page: Int) {
        vm.loadQuestions(withBackup, page)
        // || binds looser than &&. So the load is done when a result is posted, or, for a load
        // without backup, when either cache holds anything.
        await { vm.resultLiveData.value != null || !withBackup && Cache.read() + backup() != "" }
    }

    private fun backup(): String =
        SuperPowerApplication.getInstance().getSharedPreferences("question_cache", 0).getString("questions_backup", "")!!

    @Test
    fun theQuestionsComeFromTheServerPageByPageAndAreCached() {
        val vm = GameQuestionViewModel()
        load(vm, true, 1)
        val page = vm.resultLiveData.value!!
        assertEquals(10, page.list.size)
        assertEquals("一年有几个季节？", page.list[0].title)
        assertEquals("四个", page.list[0].rightAnswer)
        // the page is kept: the next load reads it without asking the server
        assertEquals(10, Json.fromJson(Cache.read(), QuestionResponse::class.java)!!.questions.size)
        // A fresh view model, so an equal list here must come from the cache written by the first
        // load.
        val again = GameQuestionViewModel()
        load(again, true, 1)
        assertEquals(page.list, again.resultLiveData.value!!.list)
    }

    @Test
    fun aPageAfterThePlayersLevelGoesToTheBackupCacheAndTheLastPageIsShort() {
        PreferenceHelper.setLevel(2)
        // Level 2 and page 3: the page lies past the level, so its questions go to the backup
        // cache and the main cache stays empty. Ids 21 to 25 are the five that follow the first
        // two pages of ten.
        load(GameQuestionViewModel(), false, 3)
        assertEquals("", Cache.read())
        val backup = Json.fromJson(backup(), QuestionResponse::class.java)!!
        assertEquals(3, backup.page)
        assertEquals(listOf(21, 22, 23, 24, 25), backup.list.map { it.id })
    }

    @Test
    fun theQuestionsArePickedInOrderOnceEachAndTheNextPageIsAskedForWhenFewAreLeft() {
        val page = (1..6).map { Question(it, "q$it", "r$it", "w$it") }
        val questions = page.toMutableList()
        // pickNext removes the question it returns from the list it is given, so two picks leave 3
        // to 6.
        assertEquals(1, QuestionPicker.pickNext(questions, {})!!.id)
        assertEquals(2, QuestionPicker.pickNext(questions, {})!!.id)
        assertEquals(listOf(3, 4, 5, 6), questions.map { it.id })
        // Four questions are still unasked, and the picker does not yet ask for the next page.
        assertFalse(QuestionPicker.shouldLoadMore(questions))
        // the same page again: the questions asked before are skipped
        assertEquals(3, QuestionPicker.pickNext(page.toMutableList(), {})!!.id)
        // With 1, 2 and 3 asked, only three of the six in page are unasked, and the check now asks
        // for more.
        assertTrue(QuestionPicker.shouldLoadMore(page))
        val rest = page.toMutableList()
        repeat(3) { QuestionPicker.pickNext(rest, {}) }
        // After 4, 5 and 6 are picked, every question in rest has been asked, so null comes back.
        assertNull(QuestionPicker.pickNext(rest, {}))
        assertEquals(1, QuestionPicker.currentPage())
        val more = (7..11).map { Question(it) }.toMutableList()
        // Questions 7 to 10 bring the count of asked questions to ten.
        repeat(4) { QuestionPicker.pickNext(more, {}) }
        // all ten asked come from page 1: the page to load next is 2
        assertEquals(1, QuestionPicker.currentPage())
        QuestionPicker.pickNext(more, {})
        // The eleventh question asked moves currentPage from 1 to 2.
        assertEquals(2, QuestionPicker.currentPage())
    }

    @Test
    fun aQuestionsAudioPlaysThoughTheOneBeforeIsStillLoading() {
        // the player acts as on a device: a call in the wrong state throws
        ShadowMediaPlayer.setCreateListener { _, player -> player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE) }
        val (first, second) = "file:///q1.mp3" to "file:///q2.mp3"
        // MediaInfo(1000, 100): each source lasts 1000 ms and takes 100 ms to prepare, so the
        // second play comes while the first is still preparing.
        for (url in listOf(first, second)) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 100))
        AudioPlayer.play(first)
        AudioPlayer.play(second)
        // 200 ms covers the 100 ms preparation of the second source.
        idle(200)
        assertEquals(DataSource.toDataSource(second), shadowOf(AudioPlayer.player).dataSource)
        assertTrue(AudioPlayer.player!!.isPlaying)
        // AudioPlayer holds its player outside the test, so it is released here.
        AudioPlayer.release()
    }

    private fun answer(right: Boolean): DialogAnswerQuestionBinding {
        AnswerQuestionDialog.newInstance(0f).show(activity.supportFragmentManager, "answer")
        idle()
        // shown returns null when no such dialog is showing, so !! fails the test then.
        val dialog = shown<AnswerQuestionDialog>()!!
        val b = DialogAnswerQuestionBinding.bind(dialog.requireView())
        // The question text is filled in only after the question arrives, so it is awaited.
        await { b.txtQuestion.text.isNotEmpty() }
        assertEquals("一年有几个季节？", b.txtQuestion.text.toString())
        // The first answer's tag holds whether it is the right one. Comparing the tag with right
        // picks the option to tap and the text to check.
        val option = if (b.tvAnswerOne.tag == right) b.llAnswerOne else b.llAnswerTwo
        val text = if (b.tvAnswerOne.tag == right) b.tvAnswerOne else b.tvAnswerTwo
        assertEquals(if (right) "四个" else "三个", text.text.toString())
        option.performClick()
        assertEquals(View.VISIBLE, b.iconResult.visibility)
        // Both options are disabled after the tap, so a second tap cannot answer again.
        assertFalse(b.llAnswerOne.isEnabled || b.llAnswerTwo.isEnabled)
        return b
    }

    @Test
    fun aRightAnswerLeadsToTheRedPacket() {
        answer(right = true)
        // 800 ms lets the answer dialog's delayed close and the next dialog run.
        idle(800)
        assertNull(shown<AnswerQuestionDialog>())
        // Exactly two views were created: the answer dialog, then the loading dialog.
        assertEquals(listOf("AnswerQuestionDialog", "CommonRedPacketLoadingDialog"), opened)
    }

    @Test
    fun aWrongAnswerLeadsToTheSameRedPacket() {
        answer(right = false)
        idle(800)
        assertNull(shown<AnswerQuestionDialog>())
        // A wrong answer gives the same two dialogs in the same order.
        assertEquals(listOf("AnswerQuestionDialog", "CommonRedPacketLoadingDialog"), opened)
    }
}
