package app.misc

/** The new user's reward dialog was closed without the reward ad. */
class DialogCloseEvent

/** The ad shown after the new user's reward dialog closed. */
class AdRewardEvent

/** The price result dialog was closed. */
class DismissEvent

/** The price result's red packet was collected. */
class CollectEvent
