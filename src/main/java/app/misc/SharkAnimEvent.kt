package app.misc

/** Asks the shake screen to scroll back to its top, where the shake animation plays. */
class SharkAnimEvent
