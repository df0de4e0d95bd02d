package misc

import com.google.gson.Gson

/** Turns the app's objects into JSON and back. */
object Json {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>): T? = gson.fromJson(json, type)
}
