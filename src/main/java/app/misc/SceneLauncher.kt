/*
 * Keeps one process-wide launcher, created on first request, whose single Starter points a
 * caller's intent at an activity class and starts it through whatever context it is given.
 */
package app.misc

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts scene screens. */
class SceneLauncher private constructor() {

    /** Starts a scene screen from outside any activity (the intent carries FLAG_ACTIVITY_NEW_TASK). */
    class Starter {
        fun startActivity(context: Context, cls: Class<out Activity>, intent: Intent) {
            // setClass replaces any component already on the intent, while the caller's extras and
            // flags stay as they are.
            intent.setClass(context, cls)
            context.startActivity(intent)
        }
    }

    private val starter = Starter()

    fun getStarter(): Starter = starter

    companion object {
        @Volatile
        private var instance: SceneLauncher? = null

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun getInstance(context: Context): SceneLauncher =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: SceneLauncher().also { instance = it }
            }
    }
}
