/*
 * Claim result carrying the offer built from the response.
 */
package app.offers.network

import com.cytadex.app.offers.Offer

internal class ClaimedOfferResult(val offer: Offer) : ClaimOfferResult
