package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication
import misc.Cache
import misc.Json
import misc.QuestionResponse

/**
 * Picks the question game's next question from a page of questions: each question is asked once
 * (the ids already asked are kept), in the page's order. The server hands out [PAGE_SIZE] questions
 * a page; the page being asked follows from how many were asked. When no more than [LOW_WATER]
 * questions are left, the next page is to be loaded; it lands in [Cache], and the questions go on
 * from there once the page in hand is used up.
 */
object QuestionPicker {
    const val PAGE_SIZE = 10
    const val LOW_WATER = 3

    private const val KEY_ASKED = "asked_ids"

    private val prefs
        get() = SuperPowerApplication.getInstance().getSharedPreferences("question_game", Context.MODE_PRIVATE)

    private fun asked(): Set<String> = prefs.getStringSet(KEY_ASKED, emptySet()) ?: emptySet()

    /** Takes the first question not asked yet out of [questions], or null when none is left; [onLow] runs when few are left. */
    @JvmStatic
    fun pickNext(questions: MutableList<Question>, onLow: () -> Unit): Question? {
        val asked = asked()
        questions.removeAll { it.id.toString() in asked }
        if (questions.isEmpty()) questions.addAll(cachedPage().filter { it.id.toString() !in asked })
        val next = questions.firstOrNull()
        if (next != null) {
            questions.removeAt(0)
            prefs.edit().putStringSet(KEY_ASKED, asked + next.id.toString()).apply()
        }
        onLow()
        return next
    }

    @JvmStatic
    fun nextQuestion(questions: MutableList<Question>, onLow: () -> Unit): Question? = pickNext(questions, onLow)

    /** Whether [questions] hold no more than [LOW_WATER] questions not asked yet. */
    @JvmStatic
    fun shouldLoadMore(questions: List<Question>): Boolean {
        val asked = asked()
        return questions.count { it.id.toString() !in asked } <= LOW_WATER
    }

    /** The page the questions asked so far come from (1 before any was asked). */
    @JvmStatic
    fun currentPage(): Int = maxOf(asked().size - 1, 0) / PAGE_SIZE + 1

    /** The questions of the page loaded last, none while no page is kept. */
    private fun cachedPage(): List<Question> =
        runCatching { Json.fromJson(Cache.read(), QuestionResponse::class.java)?.list }.getOrNull().orEmpty()
}
