package com.cytadex.app.actions.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.cytadex.transit.TransitLine

/**
 * A ViewModel for the trip notification lines screen.
 *
 */
class TripNotificationLinesViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableLines = MutableLiveData<Result<List<TransitLine>>>()

    /**
     * Exposes the mutable instance itself, so callers can post values to it.
     */
    val lines = mutableLines
}
