package app.misc

/** The extra red packet was won: the withdrawal dialog tells the user to come back tomorrow. */
class TomorrowTipsEvent

/** The user left the withdrawal (or the extra red packet offered there): back to the home tab. */
class WithdrawExitEvent

/** The user answered "withdraw tomorrow": [watchAd] to watch an ad for it now. */
class NowGoToAdEvent(val watchAd: Boolean)

/** The withdrawal is done: the withdrawal dialog closes. */
class ExitWithdrawalEvent

/** The user chose to go on to the large amount: [shouldContinue] to watch the ad for [amount] now. */
class LargeAdContinueEvent(val shouldContinue: Boolean, val amount: Int)

/** The random cash offer changed (shown, used or a new day): the withdrawal dialog redraws it. */
class RandomCashStatusEvent

/** The first withdrawal was paid: the red packet task starts again. */
class RedPacketTaskEvent

/** A withdrawal ended: [success], or the server's [message] why not. */
class WithdrawalSuccessEvent(val success: Boolean, val message: String = "")
