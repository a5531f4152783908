/*
 * Holds the chosen passenger count as LiveData backed by the saved state, so the count is kept
 * across recreation.
 */
package com.cytadex.app.tod.shuttle.booking.passengersselection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PassengersSelectionViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val passengersCount = savedStateHandle.getLiveData<Int>("passengers_count")
}
