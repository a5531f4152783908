/*
 * Handles the result of an activity launched while an offer claim is waiting. On RESULT_OK it
 * retries the offer stored under pending_offer, or refreshes the list when none is stored.
 */
package com.cytadex.app.offers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class PendingOfferResultCallback(private val activity: OffersActivity) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
            val viewModel = activity.viewModel
            val pendingOffer = viewModel.savedStateHandle.get<Offer>("pending_offer")
            // Cleared before acting, so the stored offer is used at most once, whatever the
            // result.
            viewModel.savedStateHandle["pending_offer"] = null
            // Any other result drops the pending offer without retrying.
            if (result.resultCode == Activity.RESULT_OK) {
                if (pendingOffer != null) {
                    activity.claimOffer(pendingOffer)
                } else {
                    viewModel.fetchOffers()
                }
            }
    }
}
