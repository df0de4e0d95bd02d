package app.misc

/** Posted when a shake's red packet was won. */
class ShakeSuccessEvent
