package com.cytadex.fentetix.purchase.intent

import android.os.Parcelable
import com.cytadex.request.RequestContext
import com.google.android.gms.tasks.Task
import fentetix.FenteTixItemInfoResponse

/** What a micro-mobility purchase starts from; resolved on the app server into the purchase that it offers. */
abstract class FenteTixPurchaseIntent : Parcelable {
    abstract fun resolve(requestContext: RequestContext): Task<FenteTixItemInfoResponse>
}
