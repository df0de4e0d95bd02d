package misc

/** The bonus the reward ad's watching brought, in hundredths of a yuan. */
class ProgressEvent(val value: Int)
