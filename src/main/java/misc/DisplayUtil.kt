package misc

/** The status bar's height, under the name the widget guide uses. */
typealias DisplayUtil = ScreenUtils
