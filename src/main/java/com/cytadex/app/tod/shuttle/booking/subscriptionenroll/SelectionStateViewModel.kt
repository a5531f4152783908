/*
 * Holds the current subscription-enrollment selection in LiveData backed by the SavedStateHandle,
 * so a value set on it is restored after process recreation.
 */
package com.cytadex.app.tod.shuttle.booking.subscriptionenroll

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

private const val SELECTION_STATE = "selection_state"

class SelectionStateViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val selectionState: MutableLiveData<TodShuttleBookingSubscriptionEnrollState?> =
        savedStateHandle.getLiveData(SELECTION_STATE)
}
