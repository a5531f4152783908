/*
 * Copies the fields of a web ticket details response into one WebTicketDetails object held in
 * ticketDetails.
 */
package ticketing.requests

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolContext
import com.cytadex.ticketing.ticket.web.WebTicketDetails
import com.telmezo.cytadex.protocol.ticketingV2.MVGetWebTicketDetailsResponse
import org.apache.thrift.TBase

class GetWebTicketDetailsResponseHandler(
) : AbstractThriftHandler<GetWebTicketDetailsRequest, GetWebTicketDetailsResponseHandler, MVGetWebTicketDetailsResponse>(MVGetWebTicketDetailsResponse::class.java) {

    /**
     * Stays null until onResponseParsed has run.
     */
    var ticketDetails: WebTicketDetails? = null

    override fun onResponseParsed(request: GetWebTicketDetailsRequest, thrift: MVGetWebTicketDetailsResponse) {
        val origRequest = request
        val response = thrift
        val paymentContext = response.paymentContext
        val analyticKey = response.analyticKey
        val url = response.url
        val additionalHeaders = response.additionalHeaders
        val shouldExposeJsInterface = response.exposeJSInterface
        // The constructor order differs from the read order: url is passed last, after the headers
        // and the JS interface flag.
        ticketDetails = WebTicketDetails(
            paymentContext, analyticKey, additionalHeaders, shouldExposeJsInterface, url
        )
    }
}
