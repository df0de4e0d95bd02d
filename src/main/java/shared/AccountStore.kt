package shared

import app.misc.UserPrefs

/** The signed-in account (WeChat bound); empty while the user plays without one. */
object AccountStore {
    @JvmStatic
    fun getAccountId(): String = if (UserPrefs.isWxBound()) UserPrefs.userId else ""
}
