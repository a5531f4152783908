package purchasemodel

import androidx.lifecycle.ViewModel
import com.cytadex.CytadexFragment
import com.cytadex.fentetix.purchase.FenteTixPurchaseConfirmationRequest
import com.cytadex.fentetix.purchase.FenteTixPurchaseItemFragment
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import fentetix.FenteTixItemInfoResponse

/** The micro-mobility purchase: the item's offer that the screen shows, and its confirmation. */
class MicroMobilityPurchaseViewModel : ViewModel() {

    var item: FenteTixItemInfoResponse? = null
        private set

    /** Keeps the offer and gives the step that shows it. */
    fun startPurchase(item: FenteTixItemInfoResponse): Task<CytadexFragment<*>> {
        this.item = item
        return Tasks.forResult(FenteTixPurchaseItemFragment())
    }

    /** Pays for the offer on the app server, off the main thread; gives the ride it starts. */
    fun confirm(requestContext: RequestContext): Task<ServerId> {
        val purchaseId = checkNotNull(item).purchaseId
        return Tasks.call(CytadexExecutors.IO) { FenteTixPurchaseConfirmationRequest(requestContext, purchaseId).run().rideId }
    }
}
