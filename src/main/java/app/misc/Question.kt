package app.misc

/** A question of the question game: its [title], the right and the wrong answer, and its read-out [audio]. */
data class Question(
    val id: Int = 0,
    val title: String = "",
    val rightAnswer: String = "",
    val wrongAnswer: String = "",
    val audio: String? = null
)
