package misc

/** The status bar's height, under the name the step counter page uses. */
typealias ViewUtils = ScreenUtils
