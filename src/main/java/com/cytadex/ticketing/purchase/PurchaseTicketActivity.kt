package com.cytadex.ticketing.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bridge.ErrorMessageFactory
import com.cytadex.CytadexActivity
import com.cytadex.commons.utmparams.UtmParams
import com.google.android.gms.tasks.Task
import com.passportparking.mobile.transit.jta.R
import log.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * The ticket purchase screen, opened with what is to be bought and the campaign that led there. It
 * asks the server for the purchase's steps one after another (stepResultProcessor) and performs each:
 * a step shows its screen here, and what is chosen in it brings the next step, up to the cart, which
 * is paid on the cart's confirmation screen.
 */
class PurchaseTicketActivity : CytadexActivity() {

    /** This purchase's steps by the id each was registered under. */
    val steps: MutableMap<String, PurchaseStep> = ConcurrentHashMap()

    @JvmField
    val stepResultProcessor = PurchaseStepResultProcessor(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps' screens come back with the activity and look their steps up by id.
        savedInstanceState?.getBundle("steps")?.let { saved ->
            saved.keySet().forEach { id -> saved.getParcelable<PurchaseStep>(id)?.let { steps[id] = it } }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("steps", Bundle().apply { steps.forEach { (id, step) -> putParcelable(id, step) } })
    }

    override fun getAppDataPartDependencies(): MutableSet<String> =
        super.getAppDataPartDependencies().apply { add("TICKETING_CONFIGURATION") }

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.purchase_ticket_activity)
        if (savedInstanceState == null) {
            val purchaseIntent = intent.getParcelableExtra<PurchaseIntent>("purchaseIntent")
            if (purchaseIntent == null) {
                finish()
                return
            }
            follow(stepResultProcessor.start(purchaseIntent), "Init flow")
        }
    }

    /** Performs the step registered under stepId. */
    fun performStep(stepId: String) {
        steps[stepId]?.perform(this, stepId)
    }

    /** Shows a step's screen; the steps before it stay on the back stack. */
    fun showStepFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) != null) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /** What was chosen in a step: the next step follows. */
    fun onStepResult(result: PurchaseStepResult) {
        follow(stepResultProcessor.process(getAppDataPart("TICKETING_CONFIGURATION"), result), "Next step")
    }

    private fun follow(nextStep: Task<String>, stage: String) {
        showProgress()
        nextStep.addOnCompleteListener(this) { hideProgress() }
            .addOnSuccessListener(this) { stepId -> performStep(stepId) }
            .addOnFailureListener(this) { error -> onPurchaseFailed(stage, error) }
    }

    /** A step that could not be had or done: logged and shown. */
    fun onPurchaseFailed(source: String, error: Exception) {
        Logger2.error("PurchaseTicketActivity", error, "%s failed", source)
        showAlertDialog(ErrorMessageFactory.createErrorDialog(this, null, error))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, purchaseIntent: PurchaseIntent?, utmParams: UtmParams?): Intent =
            Intent(context, PurchaseTicketActivity::class.java)
                .putExtra("purchaseIntent", purchaseIntent)
                .putExtra("utmParams", utmParams)
    }
}
