package com.cytadex.fentetix.purchase.intent

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.request.RequestContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fentetix.FenteTixItemInfoResponse
import kotlinx.parcelize.Parcelize

/**
 * A purchase opened with no item, from the user's last location. The protocol has no message that
 * finds an item near a location, so it resolves to a failure, which the screen shows.
 */
@Parcelize
class FenteTixPurchaseGenericIntent(val location: LatLonE6?) : FenteTixPurchaseIntent() {
    override fun resolve(requestContext: RequestContext): Task<FenteTixItemInfoResponse> =
        Tasks.forException(IllegalStateException("No micro-mobility item near $location"))
}
