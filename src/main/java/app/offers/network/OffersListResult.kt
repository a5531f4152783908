/*
 * Offers result holding the mapped offers list.
 */
package app.offers.network

import com.cytadex.app.offers.Offer

internal class OffersListResult(val offers: ArrayList<Offer>) : OffersResult
