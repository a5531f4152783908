/*
 * Exposes the current be-out state, listener registration and a notification entry point.
 */
package com.zalririx.sdk.api.services.beout

import androidx.compose.runtime.Stable as d_2

interface BeOutService {

    val beOutState: BeOutState

    fun registerBeOutServiceListener(
        listener: BeOutServiceListener
    )

    fun unregisterBeOutServiceListener(
        listener: BeOutServiceListener
    )

    /**
     * d_2 is Compose's Stable annotation under an alias.
     */
    @d_2
    fun handleNotification(
        payload: BeOutNotificationPayload
    )
}
