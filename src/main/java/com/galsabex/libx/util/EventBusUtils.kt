package com.galsabex.libx.util

import com.galsabex.libx.postIf
import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    /**
     * Post a event object to listeners under the condition that listeners has registered the event(has subscribed method).
     *
     * @param event a event object to post
     */
    inline fun postIf(event: Any) {
        // Uses the default bus; events without subscribers are dropped.
        EventBus.getDefault().postIf(event)
    }
}
