package com.cytadex.domain.favorites.frequentlinegroups

import com.cytadex.gcm.GcmListenerService
import kotlinx.coroutines.runBlocking

object ReceiveFrequentLineGroupsMessageSyncUseCase {

    /**
     * Handles the received message data synchronously.
     */
    fun invoke(
        context: GcmListenerService,
        data: Map<String, String>,
    ) {
        // Blocks until the message is fully handled, so the work ends before this call returns to
        // the listener service.
        runBlocking {
            receiveFrequentLineGroupsMessage(context, data)
        }
    }
}
