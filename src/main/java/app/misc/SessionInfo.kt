package app.misc

import java.util.UUID

/** This run of the app: one id its statistics share. */
object SessionInfo {
    private val id by lazy { UUID.randomUUID().toString() }

    @JvmStatic
    fun getSessionId(): String = id
}
