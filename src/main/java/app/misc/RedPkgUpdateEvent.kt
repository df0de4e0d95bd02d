package app.misc

/** Posted when the red packets' total changed, so that the screens show [amount] (ten-thousandths of a yuan). */
class RedPkgUpdateEvent(val amount: Long = UserPrefs.getRedPkgNumber())
