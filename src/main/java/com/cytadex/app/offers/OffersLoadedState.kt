/*
 * Offers state holding a non-empty list; prints as Offers(offers=…).
 */
package com.cytadex.app.offers

import java.util.ArrayList

internal data class OffersLoadedState(val offers: ArrayList<Offer>) : OfferState {
    override fun toString(): String = "Offers(offers=$offers)"
}
