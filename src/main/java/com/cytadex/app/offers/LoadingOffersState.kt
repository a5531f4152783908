/*
 * Initial offers state while the list is being fetched; prints as Loading.
 */
package com.cytadex.app.offers

internal data object LoadingOffersState : OfferState {
    override fun toString(): String = "Loading"
}
