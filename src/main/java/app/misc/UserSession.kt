package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The signed-in user's account: id, nickname and the token the server gave. */
class UserSession private constructor() {
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("user_session", Context.MODE_PRIVATE)

    var userId: String
        get() = sp.getString("user_id", "") ?: ""
        set(value) = sp.edit().putString("user_id", value).apply()

    var nickname: String
        get() = sp.getString("nickname", "") ?: ""
        set(value) = sp.edit().putString("nickname", value).apply()

    var token: String
        get() = sp.getString("token", "") ?: ""
        set(value) = sp.edit().putString("token", value).apply()

    /** Forgets the account: the next start is signed out. */
    fun clear() = sp.edit().clear().apply()

    companion object {
        private val session by lazy { UserSession() }

        @JvmStatic
        fun getInstance(): UserSession = session
    }
}
