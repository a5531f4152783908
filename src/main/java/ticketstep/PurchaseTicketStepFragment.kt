package ticketstep

import com.cytadex.CytadexFragment
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseStepResult
import com.cytadex.ticketing.purchase.PurchaseTicketActivity

/**
 * A purchase step's screen, hosted by the purchase screen: its step is the one registered there under
 * the "stepId" argument, and completeStep hands what was chosen on for the next step.
 */
abstract class PurchaseTicketStepFragment<S : PurchaseStep, R : PurchaseStepResult> :
    CytadexFragment<PurchaseTicketActivity>(PurchaseTicketActivity::class.java) {

    @Suppress("UNCHECKED_CAST")
    val step: S by lazy { requireCytadexActivity().steps[requireArguments().getString("stepId")] as S }

    fun completeStep(result: R) {
        requireCytadexActivity().onStepResult(result)
    }
}
