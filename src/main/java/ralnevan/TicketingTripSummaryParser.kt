/*
 * Turns a trip polling response into a TicketingTripSummary and a next polling interval, and
 * leaves both in public fields for the caller to read after parsing. Optional protocol fields are
 * checked with their isSet or has flags and become null when absent. Currency amounts and the
 * disclaimer are decoded through ProtocolConverters.
 */
package ralnevan

import app.bridge.AbstractThriftHandler
import app.bridge.ProtocolConverters
import com.cytadex.ticketing.trips.TicketingTripCost
import com.cytadex.ticketing.trips.TicketingTripLocation
import com.cytadex.ticketing.trips.TicketingTripPaymentInfo
import com.cytadex.ticketing.trips.TicketingTripPaymentSummary
import com.cytadex.ticketing.trips.TicketingTripSummary
import com.cytadex.ticketing.trips.TicketingTripSupportInfo
import com.telmezo.cytadex.protocol.ralneVan.MVTicketingTripPollingResponse
import java.util.concurrent.TimeUnit

class TicketingTripSummaryParser : AbstractThriftHandler<TicketingTripPollingRequest, TicketingTripSummaryParser, MVTicketingTripPollingResponse>(MVTicketingTripPollingResponse::class.java) {

    /**
     * Stays -1 unless a response carried a next polling value, because it is assigned only at the
     * end of onResponseParsed.
     */
    var pollingIntervalMillis: Long = -1L
    /**
     * Null until a response has been parsed.
     */
    var tripSummary: TicketingTripSummary? = null

    override fun onResponseParsed(request: TicketingTripPollingRequest, response: MVTicketingTripPollingResponse) {
        val summary = response.summary
        val tripId = summary.tripId
        val fromLocation = summary.fromLocation.run {
            // The time is null when the location has no time set, so an unset time is never passed
            // on as a value.
            TicketingTripLocation(
                locationDescription = locationDescription,
                time = takeIf { isSetTime }?.time,
                isLoading = isLoading
            )
        }
        val toLocation = summary.toLocation.run {
            TicketingTripLocation(
                locationDescription = locationDescription,
                time = takeIf { isSetTime }?.time,
                isLoading = isLoading
            )
        }
        val paymentSummary = summary.paymentSummary.run {
            TicketingTripPaymentSummary(
                paymentInfo = takeIf { hasPaymentInfo() }
                    ?.paymentInfo
                    ?.run {
                        // Built only when payment info is present, and the additional costs become
                        // null, not empty, when the response has none.
                        TicketingTripPaymentInfo(
                            subTotal = ProtocolConverters.decodeNonNullCurrencyAmount(subTotal),
                            additional = takeIf { hasAdditional() }
                                ?.additional
                                ?.map {
                                    TicketingTripCost(
                                        costDescription = it.costDescription,
                                        price = ProtocolConverters.decodeNonNullCurrencyAmount(it.price)
                                    )
                                },
                            total = ProtocolConverters.decodeNonNullCurrencyAmount(total)
                        )
                    },
                isLoading = isLoading
            )
        }
        val supportInfo = summary.takeIf { it.isSetSupportInfo() }
            ?.supportInfo
            ?.run {
                TicketingTripSupportInfo(supportDeepLink)
            }
        // The disclaimer is decoded into info box data only when it is set, and is null otherwise.
        val infoBox = summary.takeIf { it.isSetDisclaimer() }?.run { ProtocolConverters.decodeInfoBoxData(disclaimer) }

        tripSummary = TicketingTripSummary(tripId, fromLocation, toLocation, paymentSummary, supportInfo, infoBox)

        // Converts seconds to milliseconds, so 30 seconds becomes 30000. Without nextPolling the
        // interval keeps its previous value.
        response.takeIf { it.isSetNextPolling() }?.nextPolling?.run {
            pollingIntervalMillis = TimeUnit.SECONDS.toMillis(pollingIntervalInSeconds.toLong())
        }
    }
}
