package com.cytadex.ticketing.zalririx

import app.push.PushMessageFilter
import com.google.firebase.messaging.RemoteMessage

/**
 * Push message filter that delegates the decision to the Zalririx manager.
 */
object ZalririxPushFilter : PushMessageFilter {

    /**
     * The message counts as accepted exactly when the Zalririx manager reports that it handled it.
     */
    override fun accept(remoteMessage: RemoteMessage): Boolean {
        // The manager is fetched through the factory on each message, not cached in this object.
        val zalririxTicketingManager = ZalririxTicketingManager.factory()
        return zalririxTicketingManager.zalririxManager.handleMessage(remoteMessage)
    }
}
