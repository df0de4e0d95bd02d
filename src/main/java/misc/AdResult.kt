package misc

/** A reward ad's result: [amount] is the bonus it brings, in hundredths (50: half as much again). */
class AdResult(val amount: Int)
