package app.misc

/** The splash screen closed (posted on the event bus). */
class SplashDestroyedEvent
