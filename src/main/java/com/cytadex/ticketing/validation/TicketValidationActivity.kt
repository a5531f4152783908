package com.cytadex.ticketing.validation

import android.content.Context
import android.content.Intent
import analytics.AnalyticsHost
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.analytics3.AnalyticsEvent
import app.bridge.ErrorMessageFactory
import com.cytadex.CytadexActivity
import com.cytadex.network.model.ServerId
import com.cytadex.ticketing.ticket.TicketId
import com.passportparking.mobile.transit.jta.R
import logging.Logger
import manager.TicketingManager
import ticketing.validation.AlneViaScreenFactory
import ticketing.validation.CartSummary

/**
 * The host of the receipt screens: a ticket's receipt is shown in its ticket_receipt_content
 * container. It is opened for a provider and agency, and for the ticket when one is known. Its
 * receipt screens record their analytics events in its flow.
 */
class TicketValidationActivity : CytadexActivity(), AnalyticsHost {

    /** Builds the screen of each kind of receipt. */
    val validationData = AlneViaScreenFactory(this)

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.ticket_validation_activity)
        val ticketId = IntentCompat.getParcelableExtra(intent, "ticketId", TicketId::class.java)
        if (ticketId != null) {
            showProgress()
            TicketingManager.get().getAlneVia(ticketId, false)
                .addOnSuccessListener(this) { receipt -> showReceipt(receipt) }
                .addOnFailureListener(this) { e ->
                    // Progress is hidden before the dialog so the spinner never stays under the error alert.
                    hideProgress()
                    Logger.error("TicketValidationActivity", e, "onTicketValidationError")
                    showAlertDialog(ErrorMessageFactory.createErrorDialog(this, "validation_error", e))
                }
        }
    }

    override fun addEvent(event: AnalyticsEvent) = submitEvent(event)

    /** The loaded receipt's own screen, in the receipt container. */
    private fun showReceipt(receipt: CartSummary) {
        hideProgress()
        val fragment = receipt.accept(validationData)
        supportFragmentManager.beginTransaction()
            .replace(R.id.ticket_receipt_content, fragment, null)
            .commit()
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
