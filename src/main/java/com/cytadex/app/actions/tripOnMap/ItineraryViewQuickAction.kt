/*
 * Quick action that opens an itinerary's trip on the map, choosing a genie from the subscription
 * package and taking its snapshot from ItineraryDataProvider. The itinerary is read from whichever
 * of the target fragment, parent fragment or activity implements ItineraryProvider, and only when
 * the provider's lambda runs.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.app.actions.ItineraryProvider
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.genies.Genie

class ItineraryViewQuickAction : TripOnMapActionBase() {

    override fun genieFor(type: SubscriptionPackageType?): Genie? {
        return when (type) {
            SubscriptionPackageType.TRIP_ON_MAP -> Genie.ITINERARY_VIEW_TRIP_ON_MAP
            SubscriptionPackageType.VEHICLE_ON_MAP -> Genie.ITINERARY_VIEW_VEHICLE_ON_MAP
            else -> null
        }
    }

    override val source: String = "itinerary_view_quick_action"

    override val isEnabled: Boolean = true

    /**
     * A getter, so it reads dataProvider, which is declared below it, only when asked and never
     * sees it uninitialized.
     */
    override val snapshotProvider: SnapshotProvider<*> get() = dataProvider

    /**
     * The lambda fails with IllegalArgumentException when the provider has no itinerary, and with
     * ApplicationBugException when no host implements ItineraryProvider.
     */
    private val dataProvider = ItineraryDataProvider { requireNotNull(itineraryViewData().getItinerary()) }

    /**
     * The lookup order is target fragment, then parent fragment, then the hosting activity; the
     * first that implements ItineraryProvider wins.
     */
    private fun itineraryViewData(): ItineraryProvider =
        targetFragment as? ItineraryProvider
            ?: parentFragment as? ItineraryProvider
            ?: (activity as? ItineraryProvider)
            ?: throw ApplicationBugException(
                "Neither the target or parent fragments and attached activity is instance of ${ItineraryProvider::class.java.simpleName}"
            )
}
