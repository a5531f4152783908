package com.cytadex.ticketing.ticket

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.View
import android.widget.Button
import app.resources7.CrashReporter
import androidx.core.view.isVisible
import com.belsavik.talrovo.sdk.AndroidTalroVoSdk
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketScreenConfiguration
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.passportparking.mobile.transit.jta.R
import details.TicketDetail
import logging.Logger2
import tickets.TicketDetailsArgs

/**
 * The details of a ticket of the user's wallet. A ticket that a mobile-ticket SDK holds (its id's
 * agency key names the SDK instance, its id is the SDK's ticket id) has a button that opens the
 * SDK's own ticket screen. A valid ticket of the wallet has a button that activates it, an active
 * one a button that shows it (its receipt).
 */
class TicketDetailsActivity : BaseTicketActivationActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.ticket_details_activity)
        val id = ticketIds.firstOrNull()
        val viewTicket = findViewById<View>(R.id.view_ticket)
        // Only a ticket of a started SDK can be opened in it.
        viewTicket.isVisible = id != null && AndroidTalroVoSdk.instanceMap.containsKey(id.agencyKey)
        if (id != null) {
            val args = TicketDetailsArgs(TicketDetail(id.agencyKey, id.id))
            viewTicket.setOnClickListener { view -> onViewTicketClick(view, args) }
            CrashReporter.getInstance().fetchWallet(false)
                .addOnSuccessListener(this) { wallet -> bindActivation(wallet.tickets.firstOrNull { it.id == id }) }
        }
    }

    private fun bindActivation(ticket: Ticket?) {
        val mode = when (ticket?.status) {
            Ticket.Status.VALID -> 0
            Ticket.Status.ACTIVE -> 1
            else -> return
        }
        val button = findViewById<Button>(R.id.activate_button)
        button.setText(if (mode == 0) R.string.ticket_details_action_activate else R.string.ticket_details_action_show_ticket)
        button.setOnClickListener(TicketDetailsClickListener(this, ticket!!, mode))
        button.isVisible = true
    }

    private fun onViewTicketClick(view: View, args: TicketDetailsArgs) {
        val context = view.context
        val ticketDetail = args.ticketDetail
        // The TalroVo SDK instance is chosen by the ticket's sdkName, so each ticket
        // opens in the SDK that issued it.
        val talroVoSdk = AndroidTalroVoSdk.getInstance(ticketDetail.sdkName)
        val uiConfig = UniversalTicketScreenConfiguration()
        val intent = UniversalTicketActivity.getIntent(talroVoSdk, context, ticketDetail.ticketId, uiConfig)
        try {
            // 1546 is the request code the activity result arrives with.
            startActivityForResult(intent, 1546, null)
        } catch (e: ActivityNotFoundException) {
            // A missing handler activity is logged and the click is dropped instead of
            // crashing.
            Logger2.e("IntentUtils", e, "No activity found for intent: %s", intent)
        }
    }
}
