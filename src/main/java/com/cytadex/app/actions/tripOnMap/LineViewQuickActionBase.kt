/*
 * Shared setup for the line-view quick actions, which snapshot one stop and one line taken from
 * the action's "OBJECT" data entry, leaving only isEnabled to subclasses.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.genies.Genie

abstract class LineViewQuickActionBase : TripOnMapActionBase() {
    override val source: String = "line_view_quick_action"

    /**
     * The lambda reads data only when the provider calls it, not when this field is built.
     */
    private val provider = StopLineSnapshotProvider { data["OBJECT"] }

    override val snapshotProvider: SnapshotProvider<*>
        get() = provider

    /**
     * Null and any other package type give no genie.
     */
    override fun genieFor(subscriptionPackageType: SubscriptionPackageType?): Genie? = when(subscriptionPackageType) {
        SubscriptionPackageType.TRIP_ON_MAP -> Genie.LINE_VIEW_TRIP_ON_MAP
        SubscriptionPackageType.VEHICLE_ON_MAP -> Genie.LINE_VIEW_VEHICLE_ON_MAP
        else -> null
    }
}
