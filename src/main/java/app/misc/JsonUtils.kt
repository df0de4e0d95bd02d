package app.misc

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    /** Reads [json] as a [type]; throws when it is not one (null when it is empty). */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
