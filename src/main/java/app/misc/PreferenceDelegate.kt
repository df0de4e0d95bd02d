/*
 * Backs a property with the prompt_settings preferences file. On each read it picks the typed
 * getter from the runtime type of the default. On each write it picks the typed setter from the
 * type of the new value.
 */
package app.misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the app's preferences under [key], [default] until it is first set. */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    private val sp get() = SuperPowerApplication.getInstance().getSharedPreferences("prompt_settings", Context.MODE_PRIVATE)

    /**
     * A type other than Long, Int, Boolean or Float is read as a String, so the default must then
     * be a String or the cast throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Long -> sp.getLong(key, default)
        is Int -> sp.getInt(key, default)
        is Boolean -> sp.getBoolean(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default as String)
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = sp.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value as String)
        }
        // apply writes to disk in the background, while a read right after already sees the new
        // value.
        editor.apply()
    }
}
