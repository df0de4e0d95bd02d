package misc

import android.content.Context
import com.pelvivel.superpower.app.SuperPowerApplication

/** The question game's cached page of questions (JSON), and a backup page kept beside it. */
object Cache {
    private val prefs
        get() = SuperPowerApplication.getInstance().getSharedPreferences("question_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun read(): String = prefs.getString("questions", "") ?: ""

    @JvmStatic
    fun write(json: String) = prefs.edit().putString("questions", json).apply()

    @JvmStatic
    fun writeBackup(json: String) = prefs.edit().putString("questions_backup", json).apply()
}
