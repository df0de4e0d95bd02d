package app.misc

import android.os.Handler
import android.os.Looper
import com.pelvivel.superpower.ui.SplashActivity
import java.lang.ref.WeakReference

/** Watches the splash screen: if neither its ad nor its countdown has moved on in time, it goes on to the main screen. */
object SplashMonitor {
    /** How long the splash may stay before it is moved on, beyond its countdown. */
    private const val GRACE_MILLIS = 5_000L

    private val handler = Handler(Looper.getMainLooper())

    fun attach(activity: SplashActivity) {
        val ref = WeakReference(activity)
        handler.postDelayed({
            val splash = ref.get()
            if (splash != null && !splash.isFinishing && !splash.isDestroyed) splash.jumpToMain()
        }, SplashActivity.getCountDownMillis() + GRACE_MILLIS)
    }
}
