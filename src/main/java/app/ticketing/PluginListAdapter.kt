/*
 * Binds prioritized wallet items to views made by per-plugin factories, which are looked up in the
 * shared WalletManager registry. The plugin id serves as the view type, so the same key picks the
 * factory when a holder is created and the plugin holder when it is bound. Clicks on bound items
 * are recorded and passed to the plugin's handler, which opens the ticket.
 */
package app.ticketing

import android.view.ViewGroup
import app.analytics3.AnalyticsEventReceiver
import app.resources7.TicketUtils
import com.cytadex.ticketing.ticket.Ticket
import ui.recycler.BaseListAdapter
import ui.recycler.SparseViewHolder

class PluginListAdapter(items: List<PrioritizedItem>, analyticsRecorderOwner: AnalyticsEventReceiver, matchParent: Boolean) : BaseListAdapter<PrioritizedItem>(items) {
    @JvmField
    val analyticsRecorder: AnalyticsEventReceiver
    @JvmField
    val matchParent: Boolean
    @JvmField
    val plugins: WalletManager

    init {
        this.analyticsRecorder = analyticsRecorderOwner
        this.matchParent = matchParent
        this.plugins = WalletManager.getInstance()
    }

    override fun getItemViewType(position: Int): Int {
        val prioritizedItem = items[position]
        // A null entry falls back to the base class's view type, which is then looked up as a
        // plugin id like any other.
        return if (prioritizedItem != null) prioritizedItem.pluginId else super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: SparseViewHolder, position: Int) {
        // A null entry throws here, although getItemViewType accepts one.
        val item = items[position]!!
        val itemViewType = holder.getItemViewType()
        val pluginHolder: PluginHolder<*> = this.plugins.plugins.get(itemViewType)
        // cast checks the stored item against the plugin's declared class and throws
        // ClassCastException on a mismatch.
        val walletItem = pluginHolder.itemClass.cast(item.item)!!
        pluginHolder.widgetFactory.bindView(holder, walletItem) {
            // Records the click and opens the clicked ticket. The wallet item must also be a
            // Ticket; any other item fails this cast with ClassCastException.
            val ticket = walletItem as Ticket
            analyticsRecorder.addEvent(TicketUtils.createTicketClickedEvent(ticket))
            pluginHolder.handler.openTicket(holder.itemView.context, ticket)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SparseViewHolder {
        val pluginHolder: PluginHolder<*> = this.plugins.plugins.get(viewType)
        val viewHolder: SparseViewHolder = pluginHolder.widgetFactory.createView(parent)
        if (this.matchParent) {
            // Stretch the item view to fill the parent.
            val layoutParams: ViewGroup.LayoutParams = viewHolder.itemView.getLayoutParams()
            // -1 is MATCH_PARENT, applied to both dimensions.
            layoutParams.height = -1
            layoutParams.width = -1
        }
        return viewHolder
    }
}
