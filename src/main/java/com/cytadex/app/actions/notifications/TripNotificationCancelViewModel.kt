/*
 * Sends an unsubscribe request for one line and stop on the view model's coroutine scope and
 * reports the outcome as a one-shot LiveData event.
 */
package com.cytadex.app.actions.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext as getRequestContext2
import com.cytadex.network.model.ServerId
import kotlinx.coroutines.launch
import notifications.UnsubscribeFromLineStopNotificationsRequest as UnsubscribeRequest

/**
 * A ViewModel for the trip notification cancel screen.
 *
 */
class TripNotificationCancelViewModel(application: Application) : AndroidViewModel(application) {

    private suspend fun sendUnsubscribeRequest(lineId: ServerId, stopId: ServerId): Result<Unit> {
        // Exceptions from building or executing the request become a failed Result instead of
        // propagating to the coroutine.
        return runCatching {
            val request = UnsubscribeRequest(
                requestContext = getApplication<Application>().getRequestContext2(),
                lineId = lineId,
                stopId = stopId
            )
            request.execute()
        }
    }

    /**
     * Returns the event before the request finishes; its value is set once, on viewModelScope's
     * main dispatcher, when the request ends.
     */
    fun unsubscribe(lineId: ServerId, stopId: ServerId) = SingleLiveEvent<Result<Unit>>().also {
        viewModelScope.launch { it.value = sendUnsubscribeRequest(lineId, stopId) }
    }
}
