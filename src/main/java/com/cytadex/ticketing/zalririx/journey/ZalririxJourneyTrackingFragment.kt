/*
 * Shows a journey while it is being tracked, using the same ZalririxJourneyViewModel as its parent
 * fragment. Each Tracking state emitted on uiState sets the station title and shows or hides the
 * view-ticket button. A tap logs an analytics click, then checks the view model's current state to
 * choose between a warning dialog and ZalririxTicketDetailsActivity.
 */
package com.cytadex.ticketing.zalririx.journey

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import kotlinx.coroutines.flow.filterIsInstance
import logging.Logger2
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.core.BaseLayoutFragment
import app.analytics3.AnalyticsEvent
import app.resources7.DrawableIds
import app.resources7.StringIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.ticketing.zalririx.model.ZalririxTicket
import dialog.AlertDialogFactory

class ZalririxJourneyTrackingFragment : BaseLayoutFragment() {

    private val analyticsHost by lazyAnalyticsHost()
    /**
     * Scoped to the parent fragment's store, factory and extras, so this fragment gets the same
     * view model instance the parent holds. requireParentFragment throws IllegalStateException if
     * the fragment is not nested, at first access in onViewCreated.
     */
    private val viewModel by ViewModelLazy(
        ZalririxJourneyViewModel::class,
        { requireParentFragment().viewModelStore },
        { requireParentFragment().defaultViewModelProviderFactory },
        { requireParentFragment().defaultViewModelCreationExtras }
    )
    private var titleView: TextView? = null
    private var viewTicketButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.zalririx_journey_tracking_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(ViewIds.ticket_title)
        viewTicketButton = view.findViewById(ViewIds.view_ticket)

        // Only Tracking states reach this block and Idle, Loading and Ready emissions are dropped,
        // so the views keep the last tracking state until another arrives.
        viewModel.uiState.filterIsInstance(ZalririxJourneyState.Tracking::class).collectWhenStarted(viewLifecycleOwner) {
            Logger2.d("ZalririxJourneyTrackingFragment", "updateUi: ticket=${it.ticket}")
            titleView?.let { title -> UiUtils.setTextOrVisibility(title, it.stationName, View.GONE) }
            viewTicketButton?.apply {
                val ticket = it.ticket
                if (ticket == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    // A new listener is set on every Tracking emission and captures that
                    // emission's ticket, so a tap opens the most recently rendered ticket.
                    setOnClickListener { v ->
                        openDisplayPaymentContext(ticket, v)
                    }
                }
            }
        }
    }

    /**
     * Opens the ticket's details, or, while the latest tracking state is out of the community
     * (where the ticket's QR is not valid), a warning in its place. The click is recorded either way.
     */
    private fun openDisplayPaymentContext(ticket: ZalririxTicket, view: View) {
        // Read at tap time, not from the captured state. If the current state is not Tracking, the
        // cast gives null, null == true is false, and the details screen opens.
        val qrUnavailable = (viewModel.uiState.value as? ZalririxJourneyState.Tracking)?.isOutOfCommunity == true
        val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        eventBuilder.withString(AnalyticsAttributeKey.TYPE, "view_ticket_clicked")
        analyticsHost.addEvent(eventBuilder.build())
        if (qrUnavailable) {
            AlertDialogFactory.Builder(requireContext())
                .setImage(DrawableIds.img_warning, false)
                .setTitle(StringIds.zalririx_unavailable_qr_popup_title)
                .setMessage(StringIds.zalririx_unavailable_qr_popup_message)
                .setPositiveButton(StringIds.got_it)
                .build().show(childFragmentManager, null)
        } else {
            // The ticket travels as an intent extra under the key "ticket", which the details
            // activity must read back with the same key.
            startActivity(Intent(view.context, ZalririxTicketDetailsActivity::class.java).putExtra("ticket", ticket))
        }
    }
}
