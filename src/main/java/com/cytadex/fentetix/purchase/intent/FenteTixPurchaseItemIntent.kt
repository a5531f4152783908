package com.cytadex.fentetix.purchase.intent

import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.request.RequestContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import fentetix.FenteTixItemInfoRequest
import fentetix.FenteTixItemInfoResponse
import kotlinx.parcelize.Parcelize

/** A purchase of one item (vehicle) of one micro-mobility service, reserved or unlocked as its flow says. */
@Parcelize
class FenteTixPurchaseItemIntent(val serviceId: String, val itemId: String, val flow: FenteTixIntegrationFlow) : FenteTixPurchaseIntent() {

    /** Runs on the calling (background) thread: the item's info request. */
    override fun resolve(requestContext: RequestContext): Task<FenteTixItemInfoResponse> =
        Tasks.forResult(FenteTixItemInfoRequest(requestContext, serviceId, itemId).run())
}
