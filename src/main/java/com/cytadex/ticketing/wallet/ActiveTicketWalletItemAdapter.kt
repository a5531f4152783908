/*
 * Builds and fills wallet rows for tickets: createView inflates the active-ticket row layout into
 * a SparseViewHolder, and bindView later hands that holder's cached list item view its ticket and
 * wires the row's click.
 */
package com.cytadex.ticketing.wallet

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketListItemView
import ui.recycler.SparseViewHolder
import app.resources7.LayoutIds
import app.resources7.ViewIds
import app.ticketing.RankedItem
import app.ticketing.WidgetFactory

class ActiveTicketWalletItemAdapter : WidgetFactory<Ticket> {

    override fun createView(parent: ViewGroup): SparseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false uses the parent only for layout params and leaves attaching the row to the
        // caller.
        val createdView = inflater.inflate(LayoutIds.active_ticket_wallet_item, parent, false)
        return SparseViewHolder(createdView)
    }

    override fun bindView(holder: SparseViewHolder, ticket: RankedItem, clickListener: Runnable) {
        val ticketListItemView = holder.findCachedView<TicketListItemView>(ViewIds.list_item)
        // Every item bound here must be a Ticket; any other RankedItem throws ClassCastException.
        ticketListItemView.setTicket(ticket as Ticket)
        holder.itemView.setOnClickListener { clickListener.run() }
    }
}
