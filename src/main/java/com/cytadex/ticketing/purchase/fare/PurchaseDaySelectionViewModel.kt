package com.cytadex.ticketing.purchase.fare

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class PurchaseDaySelectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stays null until bind is called from the fragment's onCreateView.
     */
    var step: PurchaseDaySelectionStep? = null

    fun bind(purchaseDaySelectionStep: PurchaseDaySelectionStep) {
        step = purchaseDaySelectionStep
    }

    /**
     * Outcome of the day selection: either the chosen timestamp or an error message to show.
     */
    sealed class Result {

        class DateSelected(val timestamp: Long) : Result()

        class Error(val errorMessage: String) : Result()

    }

}
