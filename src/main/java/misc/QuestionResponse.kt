package misc

import app.misc.Question

/** A page of the question game's questions, as the server answers it. */
class QuestionResponse(val page: Int = 1, val list: List<Question> = emptyList()) {
    val questions: List<Question> get() = list
}
