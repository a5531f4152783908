/*
 * Shows the cancellation offer for one ticket and lets the user confirm it. The ticket and agency
 * come in as intent extras written by createStartIntent. onCreate binds the views, asks the view
 * model to load the offer, then renders each UiState it collects: a wait dialog while loading, the
 * info box, ticket list and amounts once loaded, and an error dialog on failure. The confirm
 * button receives the loaded offer through TicketCancellationConfirmClickListener. Error dialogs
 * are told apart by tag: dismissing one tagged with the close-screen tag finishes the screen,
 * while TICKET_CANCELLATION_ERROR leaves it open.
 */
package com.cytadex.ticketing.ticket.cancel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.ErrorMessageFactory
import analytics.ActivityAnalyticsModel as ActivityAnalyticsRecorder
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import app.resources7.DrawableIds as Drawable2
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.util.ThemeAttrUtils
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsAttributeKey as CoreAnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.commons.extension.getParcelableExtraCompat
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.extension.showWaitDialog
import com.cytadex.extension.collectWhenStarted
import com.cytadex.network.model.ServerId
import com.cytadex.request.UserRequestError
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.ticket.cancel.TicketCancellationViewModel.UiState
import decoration.DividerItemDecoration as DrawableDividerDecoration
import kotlin.LazyThreadSafetyMode

/**
 * This activity is used to display ticket cancellation offer.
 *
 * How to launch this class:
 * startActivity([TicketCancellationActivity.createStartIntent]).
 */
internal class TicketCancellationActivity : CytadexActivity2(), AnalyticsRecordable {

    /**
     * Obtained through viewModels(), so the same instance is returned across configuration
     * changes, and its state and stored offer survive activity recreation.
     */
    val viewModel: TicketCancellationViewModel by viewModels()

    /**
     * Resolved on first read and then cached. A missing extra throws IllegalStateException, which
     * happens when the intent was not built with createStartIntent. NONE skips locking, so the
     * value must be read from one thread.
     */
    private val agencyId by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableExtraCompat(AGENCY_ID_PARAM, ServerId::class.java)
            ?: throw IllegalStateException("Have you used TicketCancellationActivity.createStartIntent(...)?")
    }

    /**
     * Follows the same contract as agencyId, reading TICKET_ID_PARAM; both the open analytics
     * event and onCreate read it.
     */
    private val ticketId by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getParcelableExtraCompat(TICKET_ID_PARAM, TicketId::class.java)
            ?: throw IllegalStateException("Have you used TicketCancellationActivity.createStartIntent(...)?")
    }

    private lateinit var infoBoxView: ListItemView
    private lateinit var recyclerView: RecyclerView
    private lateinit var cancelDataContainer: ConstraintLayout

    /**
     * The open event reads ticketId and agencyId, so building it forces their lazy lookups and can
     * throw for a bad intent. ID goes through withOptional, while provider and agency go through
     * with.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createAnalyticsRecorder(
        object : ActivityAnalyticsRecorder(this, { AnalyticsFlowKey.CANCEL_TICKET_ACTIVITY }) {
            override fun createOpenEvent(context: Context) = super.createOpenEvent(context)
                .with(CoreAnalyticsAttributeKey.PROVIDER, ticketId.providerId)
                .with(CoreAnalyticsAttributeKey.AGENCY_ID, agencyId)
                .withOptional(CoreAnalyticsAttributeKey.ID, ticketId.id)
        },
    )

    override fun onAlertDialogDismissed(tag: String?, args: Bundle) {
        super.onAlertDialogDismissed(tag, args)
        // Only dialogs shown with the close-screen tag finish the activity; dialogs tagged
        // TICKET_CANCELLATION_ERROR just close.
        if (tag == TICKET_CANCELLATION_ERROR_CLOSE_SCREEN) {
            finish()
        }
    }

    /**
     * Records the failure and shows it; a user request error closes the screen when its dialog is
     * dismissed, other failures leave it open.
     */
    fun onCancellationFailed(error: Throwable) {
        analyticsRecorder.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CANCEL_TICKET_FAILURE)
                .put(AnalyticsAttributeKey.ERROR_MESSAGE, error.message)
                .build(),
        )
        // Load failures in onCreate always use the close-screen tag, whereas here only a
        // UserRequestError does.
        val tag = if (error is UserRequestError) TICKET_CANCELLATION_ERROR_CLOSE_SCREEN else TICKET_CANCELLATION_ERROR
        ErrorMessageFactory.createErrorDialog(this, tag, error).show(supportFragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(LayoutIds.activity_ticket_cancellation)
        initializeDefaultActionBar()

        // Views must be bound before the state collector starts, because its branches write
        // through these lateinit fields; reading one earlier throws
        // UninitializedPropertyAccessException.
        infoBoxView = findViewById(ViewIds.info_box_view)
        cancelDataContainer = findViewById(ViewIds.cancel_data_container)
        recyclerView = findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DrawableDividerDecoration(context, Drawable2.divider_horizontal))
        }

        //start ticket cancellation fees calculation.
        viewModel.loadTicket(ticketId)

        // loadTicket runs on every onCreate, including after recreation, and restarts the fetch.
        // The StateFlow hands this collector its current value first, then each later change.
        viewModel.state.collectWhenStarted(this) { state ->
            when (state) {
                is UiState.Loaded -> {
                    // The wait dialog shown for Loading is closed in both end states.
                    dismissWaitDialog()

                    // When infoBoxData is null the info box is left untouched, so its visibility
                    // is whatever the layout or an earlier render set.
                    val offer = state.cancellationOffer

                    // set info box
                    offer.infoBoxData?.let { boxData ->
                        infoBoxView.visibility = View.VISIBLE
                        infoBoxView.setIcon(boxData.icon)
                        infoBoxView.setTitle(boxData.title)
                        infoBoxView.setSubtitle(boxData.subtitle)
                        // The background tint is resolved from a theme attribute against this
                        // activity's theme rather than taken from a fixed colour.
                        ViewCompat.setBackgroundTintList(
                            infoBoxView,
                            ThemeAttrUtils.getColorStateList(
                                this@TicketCancellationActivity,
                                boxData.backgroundColor.colorAttrId,
                            ),
                        )
                    }

                    // set tickets
                    val adapter = TicketListAdapter(offer.includedTickets)
                    // A new adapter is built on each Loaded state, replacing any earlier list.
                    recyclerView.adapter = adapter
                    // The amounts and the cancel button become visible only once an offer has
                    // loaded.
                    cancelDataContainer.visibility = View.VISIBLE

                    // Prices are shown with the toString() of the offer's amount objects, with no
                    // further formatting here.
                    cancelDataContainer.findViewById<TextView>(ViewIds.total_price_amount).text =
                        offer.totalPrice.toString()
                    cancelDataContainer.findViewById<TextView>(ViewIds.cancellation_fee_amount).text =
                        offer.cancellationFee.toString()
                    cancelDataContainer.findViewById<ListItemView>(ViewIds.total_view).setAccessoryText(
                        offer.totalRefund.toString(),
                    )

                    // The listener is handed this exact offer. The view model keeps its own copy
                    // in offer, which callCancelTicket uses to build the request.
                    cancelDataContainer.findViewById<Button>(ViewIds.cancel_button).setOnClickListener(
                        TicketCancellationConfirmClickListener(this, offer),
                    )
                }

                is UiState.Failed -> {
                    dismissWaitDialog()
                    val throwable: Throwable = state.exception
                    // Load failures always use the close-screen tag, so dismissing this dialog
                    // finishes the activity through onAlertDialogDismissed.
                    val errorDialog = ErrorMessageFactory.createErrorDialog(
                        this,
                        TICKET_CANCELLATION_ERROR_CLOSE_SCREEN,
                        throwable,
                    )
                    errorDialog.show(supportFragmentManager, TICKET_CANCELLATION_ERROR_CLOSE_SCREEN)
                }

                // This is the view model's initial state, and the one loadTicket sets first on
                // each run.
                UiState.Loading -> {
                    showWaitDialog()
                }
            }
        }
    }

    companion object {
        /**
         * Extra keys shared by createStartIntent and the lazy readers above.
         */
        private const val TICKET_ID_PARAM = "TICKET_ID_PARAM"
        private const val AGENCY_ID_PARAM = "AGENCY_ID_PARAM"
        /**
         * Dialog tags; onAlertDialogDismissed compares against the close-screen tag to decide
         * whether to finish.
         */
        private const val TICKET_CANCELLATION_ERROR_CLOSE_SCREEN = "TICKET_CANCELLATION_ERROR_CLOSE_SCREEN"
        private const val TICKET_CANCELLATION_ERROR = "TICKET_CANCELLATION_ERROR"

        /**
         * Used to cancel ticket.
         */
        fun createStartIntent(context: Context?, ticketId: TicketId, agencyId: ServerId): Intent {
            // Both ids are stored as extras and read back as Parcelables of their own classes.
            return Intent(context, TicketCancellationActivity::class.java)
                .putExtra(TICKET_ID_PARAM, ticketId)
                .putExtra(AGENCY_ID_PARAM, agencyId)
        }
    }
}
