package app.misc

/**
 * A red packet dialog's [AdListener] in the main screen's words: [onConfirm] once the reward was
 * taken, [onClose] once the dialog's ad is done with.
 */
abstract class DialogListener : AdListener {
    open fun onConfirm() {}
    open fun onClose() {}

    override fun onReward() = onConfirm()
    override fun onAdFinished() = onClose()
    override fun onAdClose() = onClose()
}
