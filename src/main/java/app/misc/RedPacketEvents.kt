package app.misc

/** The extra red packet was won: the withdrawal dialog tells the user to come back tomorrow. */
class TomorrowTipsEvent

/** The user left the withdrawal (or the extra red packet offered there): back to the home tab. */
class WithdrawExitEvent
