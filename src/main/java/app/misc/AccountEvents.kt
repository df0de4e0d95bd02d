package app.misc

/** The account was destroyed (log out for good). */
class DestroyAccountEvent

/** The user signed out of the account. */
class LogoutEvent
