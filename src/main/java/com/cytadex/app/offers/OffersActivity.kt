/*
 * Runs the offers screen. On creation it asks the view model for offers, turns the response into
 * an offer state, and draws each state into one RecyclerView by replacing its adapter. The loading
 * state shows a wait dialog. The not-registered, empty and loaded states each record a
 * CONTENT_SHOWN event, set their adapter and dismiss that dialog. A fatal error opens a dialog
 * whose dismissal ends the activity. Claiming an offer either swaps the claimed copy into the
 * loaded list or saves the offer as "pending_offer" in the saved state, and registration results
 * go to PendingOfferResultCallback.
 */
package com.cytadex.app.offers

import adapters.EmptyStateViewModel
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ErrorMessageFactory
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.design.view.AlertMessageView
import com.cytadex.extension.collectWithLifecycle
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showLoadingWaitDialog
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationInstructions
import com.cytadex.payment.registration.PaymentRegistrationType
import com.passportparking.mobile.transit.jta.R
import app.image.BitmapLoader
import app.offers.network.ClaimedOfferResult
import app.offers.network.MissingStepsClaimResult
import emptystate.EmptyStateAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import logging.Logger2

class OffersActivity : CytadexActivity2(), AnalyticsRecordable {

    /**
     * Every analytics event in this class, including those from the inner adapter, is recorded
     * through this OFFERS-flow recorder.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.OFFERS }

    /**
     * The view model is scoped by viewModels() to the activity, so its state survives
     * configuration changes while this class is recreated.
     */
    val viewModel: OffersViewModel by viewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity reaches STARTED.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PendingOfferResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.offers_activity)
        initializeDefaultActionBar()

        // Launched in viewModelScope, so a recreation does not cancel the request, but each
        // onCreate still starts a new load.
        viewModel.viewModelScope.launch {
            viewModel.mutableState.value = LoadingOffersState

            // Only a failing request becomes FatalError; toState runs in onSuccess, outside the
            // caught block.
            runCatching { viewModel.sendGetOffersRequest() }
                .onSuccess { viewModel.mutableState.value = it.result.toState() }
                .onFailure { viewModel.mutableState.value = FatalError(it) }
        }

        // Collecting from STARTED applies the latest state once the activity is visible again; each
        // branch replaces the whole adapter.
        viewModel.state.collectWithLifecycle(this, Lifecycle.State.STARTED) {
            val analyticsRecorder = analyticsRecorder
            // The view is looked up again on every emission rather than cached.
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            when (it) {
                is LoadingOffersState -> showLoadingWaitDialog()
                is NotRegisteredOffersState -> {
                    val instructions = it.instructions
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        .put(AnalyticsAttributeKey.TYPE, "offers_not_registered_screen_impression")
                        .build()
                        .also(analyticsRecorder::addEvent)
                    recyclerView.adapter = PaymentInstructionsAdapter(instructions)
                    dismissWaitDialog()
                }
                is EmptyOffers -> {
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        .put(AnalyticsAttributeKey.TYPE, "empty_offers_screen_impression")
                        .build()
                        .also(analyticsRecorder::addEvent)
                    val image = BitmapLoader.getDrawable(this, R.drawable.img_offer)
                    val title = getText(R.string.offers_screen_empty_title)
                    recyclerView.adapter = EmptyStateAdapter(image, title, null)
                    dismissWaitDialog()
                }
                is OffersLoadedState -> {
                    val offers = it.offers
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                        .put(AnalyticsAttributeKey.TYPE, "display_offers_screen_impression")
                        .build()
                        .also(analyticsRecorder::addEvent)
                    recyclerView.adapter = OffersAdapter(this, offers)
                    dismissWaitDialog()
                }
                is FatalError -> showError(ERROR_TAG_FATAL, it.throwable)
            }
        }
    }

    /**
     * Shows the wait dialog, sends the claim, and updates the list or the saved state. Errors
     * reach the user only through the completion handler below.
     */
    fun claimOffer(offerToClaim: Offer) {
        showLoadingWaitDialog()
        // async keeps a thrown request error inside the Deferred, where invokeOnCompletion
        // receives it as the cause, instead of failing the scope.
        val claimOfferJob = viewModel.viewModelScope.async {
            val offerClaimResult = viewModel.sendClaimOfferRequest(offerToClaim).result
            when (offerClaimResult) {
                is ClaimedOfferResult -> {
                    val claimedOffer = offerClaimResult.offer
                    // If the screen is not in the loaded state when the claim returns, this list
                    // is empty and the new state becomes an empty loaded list.
                    val currentOffers = (viewModel.state.value as? OffersLoadedState)?.offers.orEmpty()
                    // Replaces by id and keeps the order: with [A, B, C] and a claimed B', the
                    // result is [A, B', C]. Every entry that shares the id is replaced.
                    val updatedOffers = currentOffers.mapTo(ArrayList()) {
                        if (it.id == claimedOffer.id) claimedOffer else it
                    }
                    // Emitting a new state makes the collector above build a fresh OffersAdapter.
                    viewModel.mutableState.value = OffersLoadedState(updatedOffers)
                }
                is MissingStepsClaimResult -> viewModel.savedStateHandle["pending_offer"] = offerToClaim
            }
            offerClaimResult
        }
        // Runs on success, failure and cancellation alike, so the wait dialog shown above is
        // always dismissed; a thrown request error is shown to the user while the screen is visible.
        claimOfferJob.invokeOnCompletion { cause ->
            dismissWaitDialog()
            // An error that arrives while the screen is stopped is dropped, not shown later.
            if (cause != null && cause !is CancellationException && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                showError(null, cause)
            }
        }
    }

    /**
     * The tag is handed to the error dialog and comes back in onAlertDialogDismissed. A null tag,
     * as from claimOffer, leaves dismissal to the superclass.
     */
    fun showError(tag: String?, throwable: Throwable?) {
        Logger2.d("OffersHostActivity", throwable, null)

        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
            .put(AnalyticsAttributeKey.TYPE, "error")
            .putNullable(AnalyticsAttributeKey.ERROR_MESSAGE, throwable?.message)
            .build()
            .also(analyticsRecorder::addEvent)
        // Every call, fatal or not, records an "error" event and includes the message only when
        // the throwable has one.
        ErrorMessageFactory.createErrorDialog(this, tag, throwable).show(supportFragmentManager, null)
    }

    /**
     * Only the fatal-load dialog closes the screen, because without offers there is nothing to
     * show.
     */
    override fun onAlertDialogDismissed(tag: String?, args: Bundle) {
        if (ERROR_TAG_FATAL == tag) {
            finish()
        } else {
            super.onAlertDialogDismissed(tag, args)
        }
    }

    /**
     * Declared inner so the click handler can use the activity's analytics recorder and result
     * launcher.
     */
    inner class PaymentInstructionsAdapter(val instructions: PaymentRegistrationInstructions) : EmptyStateViewModel(R.layout.offers_not_registered_layout) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The listener is set again on each bind, replacing the previous one.
            holder.itemView.findViewById<AlertMessageView>(R.id.alert_message_view).setPositiveButtonClickListener {
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .put(AnalyticsAttributeKey.TYPE, "register_clicked")
                    .build()
                    .also(analyticsRecorder::addEvent)
                // Its result is delivered to the PendingOfferResultCallback registered on
                // activityResultLauncher.
                activityResultLauncher.launch(PaymentRegistrationActivity.createIntent(this@OffersActivity, PaymentRegistrationType.REGISTRATION, null))
            }
        }
    }

    companion object {

        /**
         * Compared with the dismissed dialog's tag to decide whether dismissal finishes the
         * activity.
         */
        private const val ERROR_TAG_FATAL = "fatal_error_tag"
    }
}
