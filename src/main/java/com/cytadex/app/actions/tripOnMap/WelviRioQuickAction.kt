/*
 * Quick action that reports itself disabled, never shows a genie, and, like StopViewQuickAction,
 * snapshots the transit stop found under the "OBJECT" data entry.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.genies.Genie

class WelviRioQuickAction : TripOnMapActionBase() {
    override val source: String = "line_schedule_quick_action"

    override val isEnabled: Boolean
        get() = false

    override fun genieFor(subscriptionPackageType: SubscriptionPackageType?): Genie? = null

    private val provider = StopSnapshotProvider { data["OBJECT"] }

    override val snapshotProvider: SnapshotProvider<*>
        get() = provider

}
