/*
 * Checks a picked day against the bound step and publishes the outcome as a one-shot event for the
 * fragment.
 */
package com.cytadex.ticketing.purchase.fare

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.livedata.SingleLiveEvent

class PurchaseDaySelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * While unbound, allowedDates reads as null, so any timestamp is accepted.
     */
    var step: PurchaseDaySelectionStep? = null

    fun bind(purchaseDaySelectionStep: PurchaseDaySelectionStep) {
        step = purchaseDaySelectionStep
    }

    /** The day chosen, or the step's message when the step offers certain days and not this one. */
    val result = SingleLiveEvent<Result>()

    fun selectDate(timestamp: Long) {
        val allowedDates = step?.allowedDates
        // Membership is an exact millisecond match, so a midnight-UTC timestamp only passes if the
        // list holds that same value. A rejection carries the caption, or an empty string when
        // there is none.
        result.value = if (allowedDates == null || timestamp in allowedDates) Result.DateSelected(timestamp)
            else Result.Error(step?.caption.orEmpty())
    }

    sealed class Result {

        class DateSelected(val timestamp: Long) : Result()

        class Error(val errorMessage: String) : Result()

    }

}
