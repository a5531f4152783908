package purchasemodel

import androidx.lifecycle.ViewModel
import app.fentetix.pincode.FenteTixPinCodeFragment
import com.cytadex.CytadexFragment
import com.cytadex.fentetix.purchase.FenteTixPurchaseConfirmationRequest
import com.cytadex.fentetix.purchase.FenteTixPurchaseItemFragment
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStepResult
import com.cytadex.fentetix.purchase.step.pincode.FenteTixPinCodeStepResult
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import fentetix.FenteTixItemInfoResponse

/**
 * The micro-mobility purchase: the item's offer that the screen shows, the PIN code step that the
 * offer may ask for first, and its confirmation.
 */
class MicroMobilityPurchaseViewModel : ViewModel() {

    var item: FenteTixItemInfoResponse? = null
        private set

    /** The step that the screen shows now (app.callbacks2.StepFragment); null on the offer. */
    var step: FenteTixPurchaseStep? = null
        private set

    private var pinCode: String? = null

    /** Keeps the offer and gives its first step: the PIN code step when it asks for one, else the offer. */
    fun startPurchase(item: FenteTixItemInfoResponse): Task<CytadexFragment<*>> {
        this.item = item
        step = item.pinCodeStep
        return Tasks.forResult(if (step != null) FenteTixPinCodeFragment() else FenteTixPurchaseItemFragment())
    }

    /** Keeps what the step gave and goes on to the offer. */
    fun completeStep(result: FenteTixPurchaseStepResult): CytadexFragment<*> {
        if (result is FenteTixPinCodeStepResult) pinCode = result.pinCode
        step = null
        return FenteTixPurchaseItemFragment()
    }

    /** Pays for the offer on the app server, off the main thread; gives the ride it starts. */
    fun confirm(requestContext: RequestContext): Task<ServerId> {
        val purchaseId = checkNotNull(item).purchaseId
        val pinCode = pinCode
        return Tasks.call(CytadexExecutors.IO) { FenteTixPurchaseConfirmationRequest(requestContext, purchaseId, pinCode).run().rideId }
    }
}
