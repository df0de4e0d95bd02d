package app.misc

/** Posted when the balance changed, so that the screens show [balance] (ten-thousandths of a yuan). */
class RefreshNumberEvent(val balance: Long) {
    val coins: Long get() = balance
    val number: Long get() = balance
}
