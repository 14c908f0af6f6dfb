package com.galsabex.libx

import org.greenrobot.eventbus.EventBus

/**
 * Post a event object to listeners under the condition that listeners has registered the event(has subscribed method).
 *
 * @param event a event object to post
 */
inline fun EventBus.postIf(event: Any) = when {
    // Events whose class has no subscriber are dropped here, so post never runs for them.
    hasSubscriberForEvent(event.javaClass) -> post(event)
    else -> Unit
}

/**
 * Register receiver to EventBus
 *
 * @receiver listener to be added
 */
inline fun <reified T : Any> T.eventBusRegister() {
    // Registers on the default bus, the same one EventBusUtils posts to.
    EventBus.getDefault().register(this)
}

/**
 * Unregister receiver from EventBus
 *
 * @receiver listener to be removed
 */
inline fun <reified T : Any> T.eventBusUnregister() {
    EventBus.getDefault().unregister(this)
}
