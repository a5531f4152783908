/*
 * Turns one Trip into the text shown in the ticket details trip section: the price, the product
 * label, the origin and destination lines, and a spoken accessibility description. Each getter
 * reads the Trip again on every access, so no value is cached. The display configuration is the
 * only mutable state; setTicketDisplayConfiguration replaces it, and that changes what
 * showTicketPrice returns. accessibilityText builds on productDisplayName, ticketStrapline and
 * formattedPrice, and adds route only when hasOriginDestination is true.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.details.trip

import android.content.res.Resources
import com.belsavik.talrovo.sdk.R
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration

internal class TripPresenter(
    private val trip: Trip,
    private val resources: Resources,
    private var ticketDisplayConfiguration: TicketDisplayConfiguration? = null,
) {

    private val originName: String?
        get() = trip.getOriginName()

    private val originZoneId: String?
        get() = trip.getOriginZoneId()

    private val destinationName: String?
        get() = trip.getDestinationName()

    private val destinationZoneId: String?
        get() = trip.getDestinationZoneId()

    private val route: String
        get() {
            // The zone format is used only when both zone ids exist. If either one is null, the
            // format with the two names alone is used.
            if (originZoneId == null || destinationZoneId == null) {
                return resources.getString(
                    R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_route_no_zones,
                    originName,
                    destinationName
                )
            }

            return resources.getString(
                R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_route_zones,
                originName,
                originZoneId,
                destinationName,
                destinationZoneId
            )
        }

    private val ticketStrapline: String?
        get() = trip.getTicketStrapline()

    /**
     * A missing price becomes an empty string, so callers and the accessibility format never
     * receive null for the price.
     */
    internal val formattedPrice: String
        get() = trip.getFormattedPrice() ?: ""

    internal val productDisplayName: String
        get() {
            // The combined label is used only when the composite name is neither null nor empty.
            // Otherwise the plain product name is returned.
            if (!trip.getCompositeProductDisplayName().isNullOrEmpty()) {
                return resources.getString(
                    R.string.com_belsavik_talrovo_sdk_universal_ticket_details_trip_product_label_with_composite,
                    trip.getProductDisplayName(),
                    trip.getCompositeProductDisplayName()
                )
            }

            return trip.getProductDisplayName()
        }

    /**
     * trim removes the trailing space left when the zone id is null. For example, "Leeds" with no
     * zone gives "Leeds" rather than "Leeds ".
     */
    val origin: String
        get() = "$originName ${originZoneId.orEmpty()}".trim()

    val destination: String
        get() = "$destinationName ${destinationZoneId.orEmpty()}".trim()

    internal val showTicketPrice: Boolean?
        get() = ticketDisplayConfiguration?.showTicketPrice

    /**
     * Only the names are checked here, not the zones. route then picks the zone or no-zone wording
     * on its own.
     */
    fun hasOriginDestination(): Boolean {
        return !originName.isNullOrEmpty() && !destinationName.isNullOrEmpty()
    }

    fun setTicketDisplayConfiguration(ticketDisplayConfiguration: TicketDisplayConfiguration?) {
        this.ticketDisplayConfiguration = ticketDisplayConfiguration
    }

    val accessibilityText: String
        get() =
            if (hasOriginDestination()) {
                resources.getString(
                    R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_trip_info_route,
                    productDisplayName,
                    ticketStrapline,
                    formattedPrice,
                    route
                )
            } else {
                resources.getString(
                    R.string.com_belsavik_talrovo_sdk_universal_ticket_details_accessibility_label_trip_info_no_route,
                    productDisplayName,
                    ticketStrapline,
                    formattedPrice
                )
            }
}
