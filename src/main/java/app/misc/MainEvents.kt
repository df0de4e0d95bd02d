package app.misc

/** Show a full-screen ad over the screen the user is on. */
class ShowInteractionAdEvent

/** Show the user's level dialog. */
class ShowLevelDialogEvent

/** The user signed out: [LogoutEvent] under the main screen's name. */
typealias ExitLoginEvent = LogoutEvent

/** Open the ad-box withdrawal on the home tab. */
class AdBoxWithdrawEvent

/** The app's cash changed. */
class AppCashUpdateEvent

/** The home tab's bottom task (signed in or not) changed. */
class BottomTaskProgressEvent

/** The network came back or changed. */
class NetChangeEvent

/** A red packet's flight to the balance ended. */
class RedPacketFlyAnimEndEvent

/** The user's red packet balance went down (a withdrawal). */
class UserRedPkgReduceEvent

/**
 * A timed task for the home tab: [type] 1 open a red packet (countdown [value] seconds), 2 charge
 * one (delay [value] seconds), 3 ask to turn notifications on, 4 open the notification settings.
 */
class ScheduledTaskEvent(val type: Int, val value: Int = 0)
