package shared

/** A question of the question game, as the dialogs name it. */
typealias QuestionItem = app.misc.Question

/** Picks the questions the dialogs show. */
typealias QuestionProvider = app.misc.QuestionPicker
