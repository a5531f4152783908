/*
 * Shows the contacts whose activation failed, lets the user retry or cancel, and hands the
 * resulting activations back to the caller. The activity only renders: it collects the view
 * model's state and switches on Loading, Data, Finished and Error, while the retry button asks the
 * view model to run the request again. Data and Error re-register the back and cancel handlers
 * with the latest lists, and both cancel and Finished end with RESULT_OK and an "activations"
 * extra.
 */
package com.cytadex.app.mot.purchase

import annotations.NoAdsAnnotation
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collections3.CollectionUtils2
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.braze.InheritedMarker
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.passportparking.mobile.transit.jta.R
import ui.recycler.SparseViewHolder
import views.ViewInflater

@NoAdsAnnotation
@InheritedMarker
class MotRetryActivationActivity : CytadexActivity2(), AnalyticsRecordable {

    /**
     * Created through viewModels(), so it outlives configuration changes; its state flow drives
     * every branch of the collector below.
     */
    internal val viewModel: MotRetryActivationViewModel by viewModels()

    override val analyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.MOT_RETRY_ACTIVATION_ACTIVITY }

    /**
     * Assigned in onCreate before state collection starts, so the Data branch can always set its
     * adapter.
     */
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.mot_retry_activation_activity)

        initializeDefaultActionBar()

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MotRetryActivationActivity)
        }

        findViewById<Button>(R.id.retry).setOnClickListener {
            // Does not touch the UI itself; the view model emits Loading and then a result state
            // that the collector handles.
            viewModel.retryActivation()
        }

        viewModel.state.collectWhenStarted(this) { motState ->
            when (motState) {
                is MotActivationState.Loading -> showLoadingWaitDialog()
                is MotActivationState.Data -> {
                    dismissWaitDialog()
                    // Handlers are set only once a Data or Error state arrives, so until then the
                    // cancel button does nothing and back keeps its default behaviour.
                    setupCancelAction(motState.activations, motState.failedContacts)

                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "mot_failed_contacts_impression")
                    // One impression per Data state, carrying the id of every failed contact
                    // shown; two failed contacts give two ids.
                    eventBuilder.putValues(AnalyticsAttributeKey.CONTACT_ID, motState.failedContacts.map { it.contactId })
                    val event: AnalyticsEvent = eventBuilder.build()
                    analyticsRecorder.addEvent(event)

                    // A fresh adapter is built for each Data state, so the list always matches the
                    // latest failed contacts.
                    recyclerView.adapter = FailedContactsAdapter(motState.failedContacts)
                }
                is MotActivationState.Finished -> {
                    val intent = Intent().apply {
                        // The caller reads the final list under the "activations" key, the same
                        // key finishWithCancel uses.
                        putParcelableArrayListExtra("activations", CollectionUtils2.toArrayList(motState.activations))
                    }

                    setResult(RESULT_OK, intent)
                    finish()
                }
                is MotActivationState.Error -> {
                    dismissWaitDialog()
                    setupCancelAction(motState.activations, motState.failedContacts)
                    // The adapter is not replaced here, so any list already on screen stays
                    // visible.
                    Toast.makeText(this@MotRetryActivationActivity, getString(R.string.multi_payment_incomplete_error_toast), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys are the same ones RetryActivationBlock writes into the view model's
         * SavedStateHandle.
         */
        fun createIntent(context: Context, activations: List<MotActivation>, failedContacts: List<MotActivationFailedContact>): Intent =
            Intent(context, MotRetryActivationActivity::class.java)
                .putParcelableArrayListExtra("currentActivations", CollectionUtils2.toArrayList(activations))
                .putParcelableArrayListExtra("currentFailedContacts", CollectionUtils2.toArrayList(failedContacts))

    }

    fun setupCancelAction(activations: List<MotActivation>, failedContacts: List<MotActivationFailedContact>) {
        // Each call adds another back callback; the dispatcher runs the most recently added
        // enabled one, so back uses the latest lists, while the cancel button's listener is simply
        // replaced.
        onBackPressedDispatcher.addCallback {
            finishWithCancel(activations, failedContacts)
        }

        findViewById<Button>(R.id.cancel).setOnClickListener {
            finishWithCancel(activations, failedContacts)
        }
    }

    fun finishWithCancel(activations: List<MotActivation>, failedContacts: List<MotActivationFailedContact>) {
        // Logs the cancel click with the ids of the contacts still failing.
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        eventBuilder.put(AnalyticsAttributeKey.TYPE, "mot_retry_activation_cancel_clicked")
        eventBuilder.putList(AnalyticsAttributeKey.CONTACT_ID, failedContacts.map { it.contactId })
        val event: AnalyticsEvent = eventBuilder.build()
        analyticsRecorder.addEvent(event)

        val intent = Intent().apply {
            putParcelableArrayListExtra("activations", CollectionUtils2.toArrayList(activations))
        }

        // Ends like Finished, returning the activations gathered so far even though some contacts
        // failed.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * One row per failed contact, titled with the contact's name; the list is fixed for this
     * adapter's lifetime.
     */
    inner class FailedContactsAdapter(private val failedContacts: List<MotActivationFailedContact>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ViewInflater.inflate(parent, R.layout.mot_activation_failed_contact_item, parent, false).let(::SparseViewHolder)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder always wraps the inflated view in a
            // SparseViewHolder.
            holder as SparseViewHolder
            holder.findCachedView<ListItemView>(R.id.failed_contact_view).setTitle(failedContacts[position].name)
        }

        override fun getItemCount(): Int = failedContacts.size

    }
}
