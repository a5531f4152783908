package com.cytadex.ticketing.validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cytadex.CytadexActivity
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.ticket.TicketId
import com.passportparking.mobile.transit.jta.R

/**
 * The host of the receipt screens: a ticket's receipt is shown in its ticket_receipt_content
 * container. It is opened for a provider and agency, and for the ticket when one is known.
 */
class TicketValidationActivity : CytadexActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.ticket_validation_activity)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, providerId: ServerId?, agencyKey: String?, ticketId: TicketId?): Intent =
            Intent(context, TicketValidationActivity::class.java)
                .putExtra("providerId", providerId)
                .putExtra("agencyKey", agencyKey)
                .putExtra("ticketId", ticketId)
    }
}
