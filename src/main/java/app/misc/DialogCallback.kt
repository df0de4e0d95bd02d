package app.misc

/**
 * A red packet dialog's [AdListener] in the home tab's words: [onShow] when its ad shows,
 * [onDismiss] once its ad is done with (closed or failed).
 */
abstract class DialogCallback : AdListener {
    open fun onShow() {}

    override fun onAdShow() = onShow()
    override fun onAdFinished() = onDismiss()
    override fun onAdClose() = onDismiss()
    override fun onFail() = onDismiss()
}
