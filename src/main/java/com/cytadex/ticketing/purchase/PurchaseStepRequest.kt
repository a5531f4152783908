/*
 * Builds the request that carries a purchase-step Thrift body to the secured app server, and turns
 * the server's MVPurchaseStepResponse into one app-side PurchaseStep. PurchaseStepRequest only
 * installs the caller's body as its protocol request. PurchaseStepResponse.onThriftObject picks
 * the first step field that is present and converts it, calling toZensarelStep for a Zensarel step
 * and toTripAddition for each trip addition of a leg selection. An answer with no known step, an
 * unknown trip addition kind or presentation type, or an unconfigured Zensarel agency fails with
 * BadResponseException.
 */
package com.cytadex.ticketing.purchase

import android.content.Context
import app.bridge.ServerRequest
import app.request.ThriftResponse
import app.resources7.StringIds
import com.cytadex.commons.request.BadResponseException
import com.cytadex.extension.getRequestContext
import com.cytadex.ticketing.purchase.cart.PurchaseCartStep
import com.cytadex.ticketing.purchase.fare.PurchaseDaySelectionStep
import com.cytadex.ticketing.purchase.itinerary.PurchaseItineraryLegSelectionStep
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZo
import com.cytadex.ticketing.purchase.itinerary.additions.option.PresentationType
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengers
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZo
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOption
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoOptionPresentationType
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoPassengers
import com.cytadex.ticketing.purchase.station.PurchaseStation
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStep
import com.cytadex.ticketing.purchase.type.PurchaseType
import com.cytadex.ticketing.purchase.type.PurchaseTypeSelectionStep
import com.cytadex.ticketing.purchase.web.PurchaseWebStep
import com.cytadex.image.ImageConverter
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse
import org.apache.thrift.TBase
import app.wallet.config.TicketingConfiguration
import com.cytadex.CytadexApplication
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.purchase.zensarel.PurchaseZensarelStep
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStation
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseZensarelStep
import ticketing.requests.CartInfoConverter
import java.net.HttpURLConnection

/**
 * Asks the secured app server for a purchase's next step: the first one for a purchase intent
 * (api_path_purchase_intent, an MVPurchaseIntentRequest), the following one for a step's result
 * (api_path_next_step, an MVPurchaseNextStepRequest). PurchaseStepResponse reads the step.
 */
class PurchaseStepRequest(context: Context, apiPathId: Int, body: TBase<*, *>) :
    ServerRequest<PurchaseStepRequest, PurchaseStepResponse, TBase<*, *>>(
        context.getRequestContext(), StringIds.server_path_app_server_secured_url, apiPathId, true, PurchaseStepResponse::class.java
    ) {
    /**
     * The body is stored as given, with no check of its Thrift type, so the caller must pair
     * apiPathId with the body the server expects at that path.
     */
    init {
        protocolRequest = body
    }
}

/** The step the server answers, as the purchase screen performs it. */
class PurchaseStepResponse() :
    ThriftResponse<PurchaseStepRequest, PurchaseStepResponse, MVPurchaseStepResponse>(MVPurchaseStepResponse::class.java) {

    /**
     * Set either by onThriftObject or by the secondary constructor; reading it before one of them
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var step: PurchaseStep

    /** A step that an in-app ticketing provider made itself, without the server. */
    constructor(step: PurchaseStep) : this() {
        this.step = step
    }

    override fun onThriftObject(request: PurchaseStepRequest, connection: HttpURLConnection, response: MVPurchaseStepResponse) {
        val day = response.daySelectionStep
        val cart = response.cart
        val types = response.typeSelectionStep
        val stations = response.stationSelectionStep
        val web = response.webStep
        val legs = response.itineraryLegIds
        val zensarel = response.zensarelStep
        // The branches are tried in this order, which differs from the reads above: day, types,
        // stations, legs, cart, web, Zensarel. A response carrying several step fields becomes the
        // earliest one; for example, a response with both a cart and a web step gives a
        // PurchaseCartStep.
        step = when {
            day != null -> PurchaseDaySelectionStep(
                contextId = response.contextId,
                analyticKey = response.analyticKey,
                detail = day.title,
                buttonText = day.cta,
                message = day.message,
                allowedDates = day.availableDays,
                // -1 is the step's "nothing preselected".
                selectedDate = if (day.isSetDefaultSelectedDay()) day.defaultSelectedDay else -1L,
                caption = day.unavailableDayErrorMessage,
            )
            types != null -> PurchaseTypeSelectionStep(
                response.contextId, response.analyticKey, types.title,
                types.types.map { PurchaseType(it.id, it.name, it.subtitle, ImageConverter.toImageFromProto(it.icon)) }
            )
            stations != null -> PurchaseStationSelectionStep(
                response.contextId, response.analyticKey, stations.title, stations.type,
                stations.stations.map { PurchaseStation(ImageConverter.toImageFromProto(it.icon), it.id, it.name) }
            )
            // Leg ids come from itineraryLegIds, but the title and additions come from
            // tripAdditions; when tripAdditions is missing, the title is null and the additions
            // list is empty.
            legs != null -> PurchaseItineraryLegSelectionStep(
                response.contextId, response.analyticKey, response.tripAdditions?.title, legs,
                ArrayList(response.tripAdditions?.tripAdditions.orEmpty().map(::toTripAddition))
            )
            // The payment context is taken from the response itself, not from the cart, and
            // CartInfoConverter receives null as its first argument.
            cart != null -> PurchaseCartStep(
                response.contextId, response.analyticKey, cart.title,
                CartInfoConverter.toCartInfo(null, cart), response.paymentContext
            )
            // Missing additional headers become empty rather than null.
            web != null -> PurchaseWebStep(
                response.contextId, response.analyticKey, web.title, web.paymentContext, web.purchaseFlowUrl,
                web.additionalHeaders.orEmpty(), web.exposeJSInterface
            )
            // May throw BadResponseException itself when the agency is not found in the ticketing
            // configuration.
            zensarel != null -> toZensarelStep(response, zensarel)
            else -> throw BadResponseException("Purchase step of no known kind: $response")
        }
    }
}

/**
 * A Zensarel agency's purchase, which the Zensarel provider (app.zensarel.purchase.ZensarelGateway) goes on with:
 * its agency from the ticketing configuration, whether it replaces the basket, the stations, the origin-destination
 * format and provider, the agency's operating days and the one viewed last (-1 for none).
 */
private fun toZensarelStep(response: MVPurchaseStepResponse, step: MVPurchaseZensarelStep): PurchaseZensarelStep {
    // A null configuration, as when the TICKETING_CONFIGURATION part is not loaded, falls through
    // the safe calls to the same exception as an unknown agency. The lookup matches both the
    // provider id, wrapped as a ServerId, and the agency key.
    val configuration = CytadexApplication.getInstance().appDataManager.get("TICKETING_CONFIGURATION") as TicketingConfiguration?
    val agency = configuration?.findAgencyEntry(ServerId(step.providerId), step.agencyKey)?.agency
        ?: throw BadResponseException("Zensarel agency not in the ticketing configuration: ${step.agencyKey}")
    // An absent origin or destination station stays null instead of failing.
    val station = { it: MVPurchaseStation? -> it?.let { PurchaseStation(ImageConverter.toImageFromProto(it.icon), it.id, it.name) } }
    return PurchaseZensarelStep(
        response.contextId, response.analyticKey, agency, step.paymentContext, step.cartContextId, step.clearBasket,
        station(step.originStation), station(step.destinationStation), step.ovdFormat, step.ovdProvider, step.agencyOperatingDays,
        if (step.isSetRecentlyViewedOperatingDayIndex) step.recentlyViewedOperatingDayIndex else -1
    )
}

/**
 * A trip addition as the server gives it (the merged TicketingResponseHandler's trip addition kind,
 * not part of the app): an option to pick, shown by its presentation, or the passengers; a
 * passengers limit below 1 means none.
 */
private fun toTripAddition(addition: MVPurchaseItineraryRalvaZo): RalvaZo {
    // The union's set field decides the kind, and each is-check guards the cast of fieldValue that
    // follows it.
    if (addition.isRalvaZoOption) {
        val option = addition.fieldValue as MVPurchaseItineraryRalvaZoOption
        // Any other presentation type, including an unset one, fails the whole response, not just
        // this addition.
        val presentation = when (option.presentationType) {
            MVPurchaseItineraryRalvaZoOptionPresentationType.Indicators -> PresentationType.INDICATORS
            MVPurchaseItineraryRalvaZoOptionPresentationType.ActionSheet -> PresentationType.ACTION_SHEET
            else -> throw BadResponseException("Unknown trip addition option presentation type")
        }
        // An item's image is converted only when present, and the last constructor argument is
        // passed as null.
        val items = option.items.map { RalvaZoOptionItem(it.id, it.name, it.description, it.image?.let(ImageConverter::toImageFromProto), null) }
        return RalvaZoOption(option.filterId, option.filterAnalyticKey, option.title, option.subtitle, ArrayList(items),
            option.defaultOptionId, presentation)
    }
    if (addition.isRalvaZoPassengers) {
        val passengers = addition.fieldValue as MVPurchaseItineraryRalvaZoPassengers
        // For example, maxPassengers 4 stays 4, while an unset value, 0 or -3 becomes
        // Int.MAX_VALUE.
        val max = if (passengers.isSetMaxPassengers && passengers.maxPassengers >= 1) passengers.maxPassengers else Int.MAX_VALUE
        return RalvaZoPassengers(passengers.id, passengers.analyticKey, passengers.paymentContext, passengers.title, passengers.subtitle, max)
    }
    // Reached by a union with neither an option nor passengers set.
    throw BadResponseException("Trip addition of no known kind: $addition")
}
