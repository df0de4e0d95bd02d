package misc

/** The status bar's height, under the name the question dialogs use. */
typealias StatusBarUtils = ScreenUtils
