/*
 * Same create-then-bind pair as the active-ticket adapter, but it inflates the material card
 * layout and sets the click listener on the TicketListItemView rather than on holder.itemView.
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

class MaterialCardTicketWalletItemAdapter: WidgetFactory<Ticket> {

    override fun createView(parent: ViewGroup): SparseViewHolder =
        SparseViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.material_card_ticket_wallet_item, parent, false))

    override fun bindView(holder: SparseViewHolder, ticket: RankedItem, clickListener: Runnable) {
        holder.findCachedView<TicketListItemView>(ViewIds.list_item).apply {
            // The cast requires a Ticket; other RankedItem types throw ClassCastException.
            setTicket(ticket as Ticket)
            setOnClickListener { clickListener.run() }
        }
    }
}
