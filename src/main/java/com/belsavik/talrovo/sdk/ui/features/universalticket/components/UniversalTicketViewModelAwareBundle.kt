package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.belsavik.talrovo.sdk.exception.MissingArgumentException
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketViewModel

/**
 * Extensions that handle setting and getting fragment args for
 * UI views and fragments that require the [UniversalTicketViewModel].
 */
internal object UniversalTicketViewModelAwareBundle {

    /**
     * Creates Universal Ticket Viewmodel aware bundle. The bundle will subsequently be used by
     * fragments wanting access to the [UniversalTicketViewModel]
     */
    internal fun createBundle(
        ticketId: String,
    ): Bundle {
        return Bundle().apply {
            putTicketId(ticketId)
        }
    }

    /**
     * Gets the [UniversalTicketViewModel] stored in the given viewModelStoreOwner under
     * the ticket id held by this bundle.
     */
    internal fun getUniversalTicketViewModel(bundle: Bundle?, owner: ViewModelStoreOwner): UniversalTicketViewModel {
        // The ticket id is the view model key, so each ticket gets its own
        // UniversalTicketViewModel in the owner's store. The same id returns the same instance.
        val key = bundle.getTicketId()
        return ViewModelProvider(owner)[key, UniversalTicketViewModel::class]
    }

    /**
     * Gets the ticketId from a bundle.
     */
    internal fun Bundle?.getTicketId(): String {
        // A null bundle and a missing id both throw MissingArgumentException rather than giving a
        // view model under a default key.
        if (this == null) {
            throw MissingArgumentException("Cannot load fragment with null bundle.")
        }
        return this.getString(TICKET_ID_KEY)
            ?: throw MissingArgumentException("Cannot load fragment without ticket id.")
    }

    /**
     * This writes the same key that getTicketId reads, so bundles built by createBundle always
     * hold a ticket id.
     */
    internal fun Bundle.putTicketId(ticketId: String) {
        putString(TICKET_ID_KEY, ticketId)
    }

    internal const val TICKET_ID_KEY = "TICKET_ID_KEY"
}
