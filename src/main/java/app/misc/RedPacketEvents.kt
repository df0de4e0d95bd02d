package app.misc

/** The extra red packet was won: the withdrawal dialog tells the user to come back tomorrow. */
class TomorrowTipsEvent

/** The user left the withdrawal (or the extra red packet offered there): back to the home tab. */
class WithdrawExitEvent

/** The user answered "withdraw tomorrow": [watchAd] to watch an ad for it now. */
class NowGoToAdEvent(val watchAd: Boolean)

/** The withdrawal is done: the withdrawal dialog closes. */
class ExitWithdrawalEvent
