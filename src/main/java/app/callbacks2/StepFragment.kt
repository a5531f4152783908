package app.callbacks2

import android.os.Bundle
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexFragment
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStepResult

/**
 * A step of the micro-mobility purchase (FenteTixPurchaseActivity): shows the purchase's current
 * step and hands its result to the purchase, which goes on to the next step.
 */
abstract class StepFragment<S : FenteTixPurchaseStep, R : FenteTixPurchaseStepResult> :
    CytadexFragment<FenteTixPurchaseActivity>(FenteTixPurchaseActivity::class.java) {

    lateinit var step: S

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        step = (requireActivity() as FenteTixPurchaseActivity).viewModel.step as S
    }

    fun reportEvent(event: AnalyticsEvent) = submitEvent(event)

    fun completeStep(result: R) {
        val activity = requireActivity() as FenteTixPurchaseActivity
        activity.showFragment(activity.viewModel.completeStep(result))
    }
}
