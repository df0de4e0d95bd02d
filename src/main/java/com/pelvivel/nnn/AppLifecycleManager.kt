/*
 * Sets the logger tag and logs every lifecycle callback it receives, with the current thread name
 * and the owner. Separately, it reports whether the whole process is in the foreground by reading
 * the process-wide lifecycle state, whatever owner this observer is attached to.
 */
package com.pelvivel.nnn

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import misc.Logger

object AppLifecycleManager : DefaultLifecycleObserver {
    /**
     * True only when the process lifecycle is STARTED or RESUMED, so a process whose activities
     * are merely created, or are all stopped, counts as background.
     */
    @JvmStatic
    fun isForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    override fun onCreate(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onCreate: $owner")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onDestroy: $owner")
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onPause: $owner")
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onResume: $owner")
    }

    override fun onStart(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onStart: $owner")
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger.tag("WFBH-NOTIFICATION")
        Logger.log("[${Thread.currentThread().name}][AppLifecycle] onStop: $owner")
    }
}
