package com.dorvirex.data.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's one event bus (EventBus's default instance). register() skips a subscriber that is
 * already registered, so a screen may call it from more than one lifecycle step.
 */
object EventBusHelper {
    @JvmStatic
    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }

    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }
}
