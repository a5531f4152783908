package app.ticketing.additions

import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionResult
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengersResult
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOptionResult
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoPassengersResult
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoResult

/** The trip additions' results in the server's form. */
object TripAdditionsConverter {

    /** A result as the itinerary leg selection step sends it: the option's pick, or the extra passengers. */
    class ProtocolVisitor : RalvaZoResult.RalvaZoResultVisitor<MVPurchaseItineraryRalvaZoResult> {
        override fun visitOption(result: RalvaZoOptionResult) = MVPurchaseItineraryRalvaZoResult().apply {
            optionResult = MVPurchaseItineraryRalvaZoOptionResult(result.id).apply { selectedOptionId = result.label }
        }

        override fun visitPassengers(result: RalvaZoPassengersResult) = MVPurchaseItineraryRalvaZoResult().apply {
            passengersResult = MVPurchaseItineraryRalvaZoPassengersResult(result.id, result.extraPassengerIds)
        }
    }
}
