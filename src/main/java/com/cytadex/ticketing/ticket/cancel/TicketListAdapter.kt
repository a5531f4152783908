/*
 * Shows the offer's included tickets in a RecyclerView, one TicketListItemView per ticket, in list
 * order.
 */
package com.cytadex.ticketing.ticket.cancel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.commons.utils.UiUtils
import ui.recycler.SparseViewHolder
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketListItemView
import java.util.ArrayList

internal class TicketListAdapter(val includedTickets: ArrayList<Ticket>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each row is built in code with match-parent layout params and wrapped in a
        // SparseViewHolder.
        val view = TicketListItemView(parent.context, null)
        view.layoutParams = UiUtils.matchParentLayoutParams()
        return SparseViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TicketListItemView rows.
        val view = (holder.itemView as TicketListItemView)
        view.setTicket(includedTickets[position])
    }

    override fun getItemCount(): Int {
        return includedTickets.size
    }
}
