package app.misc

import org.greenrobot.eventbus.EventBus

object EventBusHelper {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()

    @JvmStatic
    fun getInstance(): EventBus = getDefault()

    @JvmStatic
    fun get(): EventBus = getDefault()

    @JvmStatic
    fun register(subscriber: Any) {
        if (!getDefault().isRegistered(subscriber)) getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (getDefault().isRegistered(subscriber)) getDefault().unregister(subscriber)
    }

    @JvmStatic
    fun post(event: Any) = getDefault().post(event)
}
