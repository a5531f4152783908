/*
 * Turns a parsed offers response into an OffersResult: the mapped list when offers are present,
 * otherwise the missing registration steps.
 */
package app.offers.network

import app.bridge.AbstractThriftHandler
import app.payment.EnumConverters
import com.telmezo.cytadex.protocol.economy_engine.MVGetUserOffersResponse

internal class OffersHandler : AbstractThriftHandler<GetUserOffersServerRequest, OffersHandler, MVGetUserOffersResponse>(MVGetUserOffersResponse::class.java) {

    lateinit var result: OffersResult

    override fun onResponseParsed(request: GetUserOffersServerRequest, response: MVGetUserOffersResponse) {
        result = if (response.isOffers) {
            // Each offer goes through toOffer, in the same order, into a new ArrayList.
            OffersListResult(response.offers.offers.mapTo(ArrayList(10), ::toOffer))
        } else {
            MissingStepsOffersResult(EnumConverters.toRegistrationInstructions(response.missingSteps))
        }
    }
}
