/*
 * Holds the offers screen state as a StateFlow that starts at LoadingOffersState and is replaced
 * by the outcome of a server fetch. fetchOffers runs the request on Dispatchers.IO inside
 * viewModelScope and maps the result with toState. sendClaimOfferRequest builds and executes a
 * claim request for a single offer. savedStateHandle is public and is read by
 * PendingOfferResultCallback.
 */
package com.cytadex.app.offers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.offers.network.ClaimOfferHandler
import app.offers.network.ClaimOfferServerRequest
import app.offers.network.MissingStepsOffersResult
import app.offers.network.OffersListResult
import app.offers.network.OffersResult
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OffersViewModel(
    application: Application, val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * The writable flow is public; state is the same object typed as read-only.
     */
    val mutableState = MutableStateFlow<OfferState>(LoadingOffersState)
    val state: StateFlow<OfferState> = mutableState

    /**
     * Each call starts a new coroutine. The state keeps its previous value until the request
     * returns and is not set back to Loading first.
     */
    fun fetchOffers() {
        viewModelScope.launch {
            mutableState.value = sendGetOffersRequest().result.toState()
        }
    }

    /**
     * Valid only for claim offers; any other content type fails the cast with ClassCastException.
     * The payment context and the offer id become the two request fields, in that order.
     */
    internal suspend fun sendClaimOfferRequest(offer: Offer) =
        with((offer.content as OfferContentClaim).paymentContext to offer.id) {
            ClaimOfferServerRequest(
                getApplication<Application>().getRequestContext(),
                R.string.server_path_app_server_secured_url,
                R.string.api_path_claim_offer,
                true,
                ClaimOfferHandler::class.java
            ).apply {
                requestBody = MVClaimOfferRequest(first, second)
            }.execute()
        }

    /**
     * Loads the offers off the main thread and returns the handler holding the result.
     */
    internal suspend fun sendGetOffersRequest() = withContext(Dispatchers.IO) {
        getOffersInBackground(this@OffersViewModel)
    }
}

/**
 * An empty list maps to EmptyOffers and a non-empty one to OffersLoadedState. Missing registration
 * steps map to NotRegisteredOffersState with the server's instructions.
 */
internal fun OffersResult.toState(): OfferState =
    when (this) {
        is OffersListResult -> if (offers.isEmpty()) {
            EmptyOffers
        } else {
            OffersLoadedState(offers)
        }
        is MissingStepsOffersResult -> NotRegisteredOffersState(instructions)
    }
