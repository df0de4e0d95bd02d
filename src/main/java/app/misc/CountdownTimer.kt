/*
 * Wraps Android's CountDownTimer in one shared instance. Starting a countdown cancels the running
 * one, and an observer on the caller's lifecycle cancels the new one when that owner is destroyed.
 */
package app.misc

import android.os.CountDownTimer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** One countdown at a time, on the main thread, that ends with the screen that started it. */
class CountdownTimer private constructor() {
    private var timer: CountDownTimer? = null

    fun start(
        lifecycle: LifecycleOwner,
        totalMillis: Long,
        intervalMillis: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        // At most one countdown ticks: the previous one stops and its callbacks no longer fire.
        cancel()
        val started = object : CountDownTimer(totalMillis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) = onTick(millisUntilFinished)
            override fun onFinish() = onFinish()
        }
        timer = started
        lifecycle.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    started.cancel()
                    // Clears the field only if no later start replaced this timer, so destroying
                    // an old screen leaves a newer countdown running.
                    if (timer === started) timer = null
                }
            }
        })
        started.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    companion object {
        @JvmStatic
        val instance by lazy { CountdownTimer() }
    }
}
