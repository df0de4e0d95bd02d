/*
 * Wraps the default greenrobot EventBus. Every getter returns that same bus, and register and
 * unregister skip calls the bus would refuse.
 */
package app.misc

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

object EventBusHelper {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): EventBus = getDefault()

    @JvmStatic
    fun get(): EventBus = getDefault()

    @JvmStatic
    fun getBus(): EventBus = getDefault()

    /** Registers [subscriber] if it has @Subscribe methods (screens register whether they have any or not). */
    @JvmStatic
    fun register(subscriber: Any) {
        // EventBus throws when registering an object without @Subscribe methods or one already
        // registered, so both cases are skipped.
        val subscribes = subscriber.javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }
        if (subscribes && !getDefault().isRegistered(subscriber)) getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (getDefault().isRegistered(subscriber)) getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(event: Any) = getDefault().post(event)
}
