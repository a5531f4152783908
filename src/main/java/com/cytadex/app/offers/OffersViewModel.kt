package com.cytadex.app.offers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import claimoffer.ClaimOfferRequest
import claimoffer.ClaimOfferResponse
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the offers screen state. The saved state handle keeps the pending offer across process
 * death.
 */
class OffersViewModel(
    application: Application, val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow<OfferState>(LoadingOffersState)
    val state: StateFlow<OfferState> = _state

    /**
     * Each call launches a new fetch, and the last one to finish sets the state.
     */
    fun fetchOffers() {
        viewModelScope.launch {
            _state.value = sendGetOffersRequest()
        }
    }

    /**
     * Only valid for claim offers, because the cast throws for any other content type. The request
     * carries the payment context and the offer id.
     */
    suspend fun sendClaimOfferRequest(offer: Offer) =
        with((offer.content as OfferContentClaim).paymentContext to offer.id) {
            ClaimOfferRequest(
                getRequestContext(getApplication<Application>()),
                R.string.server_path_app_server_secured_url,
                R.string.api_path_claim_offer,
                true,
                ClaimOfferResponse::class.java
            ).apply {
                requestBody = MVClaimOfferRequest(first, second)
            }.execute()
        }

    /**
     * Loads the offers off the main thread and returns the resulting state.
     */
    suspend fun sendGetOffersRequest() = withContext(Dispatchers.a) {
        getOffersInBackground(this@OffersViewModel)
    }
}
