/*
 * Stop-view quick action that is always enabled, snapshots the transit stop found under the
 * "OBJECT" data entry, and picks a stop-view genie for the trip-on-map and vehicle-on-map package
 * types.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.genies.Genie

class StopViewQuickAction : TripOnMapActionBase() {
    override val source: String = "stop_view_quick_action"

    override val isEnabled: Boolean = true

    private val provider = StopSnapshotProvider { data["OBJECT"] }

    override val snapshotProvider: SnapshotProvider<*>
        get() = provider

    /**
     * Null or any other package type gives no genie, so onProgressStarted then shows nothing.
     */
    override fun genieFor(subscriptionPackageType: SubscriptionPackageType?): Genie? = when(subscriptionPackageType) {
        SubscriptionPackageType.TRIP_ON_MAP -> Genie.STOP_VIEW_TRIP_ON_MAP
        SubscriptionPackageType.VEHICLE_ON_MAP -> Genie.STOP_VIEW_VEHICLE_ON_MAP
        else -> null
    }
}
