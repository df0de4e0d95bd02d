package misc

import app.misc.PreferenceHelper

/** The question game's settings the question loading reads. */
object AppConfig {
    /** The player's level in the question game (0 before the first game). */
    @JvmStatic
    fun level(): Int = PreferenceHelper.getLevel()
}
