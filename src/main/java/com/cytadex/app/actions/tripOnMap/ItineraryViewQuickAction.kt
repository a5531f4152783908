package com.cytadex.app.actions.tripOnMap

import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.genies.Genie

class ItineraryViewQuickAction : TripOnMapActionBase() {

    /**
     * Only the trip and vehicle packages have a genie here; any other type, or null, gets none.
     */
    override fun genieFor(type: SubscriptionPackageType?): Genie? {
        return when (type) {
            SubscriptionPackageType.TRIP_ON_MAP -> Genie.ITINERARY_VIEW_TRIP_ON_MAP
            SubscriptionPackageType.VEHICLE_ON_MAP -> Genie.ITINERARY_VIEW_VEHICLE_ON_MAP
            else -> null
        }
    }

    override val source: String = "itinerary_view_quick_action"

    override fun isEnabled(): Boolean = true

    override fun getSnapshotProvider(): SnapshotProvider = dataProvider

    /**
     * Throws when the provider is invoked while itineraryViewData() returns null.
     */
    private val dataProvider = ItineraryDataProvider { requireNotNull(itineraryViewData()).itinerary }
}
