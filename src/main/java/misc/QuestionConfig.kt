package misc

/** The question game's amounts, under the name the static red packet uses. */
typealias QuestionConfig = app.misc.QuestionConfig
