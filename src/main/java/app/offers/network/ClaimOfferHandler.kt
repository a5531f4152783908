/*
 * Turns a parsed claim response into a ClaimOfferResult: a claimed offer when one is set,
 * otherwise the missing registration steps.
 */
package app.offers.network

import app.bridge.AbstractThriftHandler
import app.payment.EnumConverters
import com.telmezo.cytadex.protocol.economy_engine.MVClaimOfferResponse

internal class ClaimOfferHandler : AbstractThriftHandler<ClaimOfferServerRequest, ClaimOfferHandler, MVClaimOfferResponse>(MVClaimOfferResponse::class.java) {

    lateinit var result: ClaimOfferResult

    override fun onResponseParsed(request: ClaimOfferServerRequest, response: MVClaimOfferResponse) {
        // result is lateinit, so reading it before a response is parsed throws.
        result = if (response.isSetClaimedOffer) {
            ClaimedOfferResult(toOffer(response.claimedOffer))
        } else {
            MissingStepsClaimResult(EnumConverters.toRegistrationInstructions(response.missingSteps))
        }
    }
}
