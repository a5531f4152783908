package com.cytadex.ticketing.activation

import android.content.Context
import android.content.Intent
import com.cytadex.CytadexActivity
import com.cytadex.commons.extension.getParcelableArrayListExtraCompat
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketId

/**
 * Base of the screens that show and activate the user's tickets: it is opened for a list of
 * ticket ids (createIntent).
 */
abstract class BaseTicketActivationActivity : CytadexActivity() {

    /** The ids this screen was opened for, in the opener's order. */
    val ticketIds: List<TicketId> by lazy(LazyThreadSafetyMode.NONE) {
        intent.getParcelableArrayListExtraCompat(EXTRA_TICKET_IDS, TicketId::class.java) ?: emptyList()
    }

    companion object {
        private const val EXTRA_TICKET_IDS = "ticketIds"

        /**
         * Opens the given screen for the tickets of the ids. A Ticket has no parcel form, so only
         * the ids travel in the intent and the screen works from them.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            activityClass: Class<out BaseTicketActivationActivity>,
            ids: List<TicketId>,
            tickets: List<Ticket?>,
        ): Intent = Intent(context, activityClass).putParcelableArrayListExtra(EXTRA_TICKET_IDS, ArrayList(ids))
    }
}
