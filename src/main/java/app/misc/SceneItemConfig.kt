package app.misc

/** A scene's settings: whether it is on, the minutes between two showings and the showings a day. */
open class SceneItemConfig(
    val enabled: Boolean = true,
    val intervalMinutes: Int = 30,
    val maxCount: Int = 5,
)
