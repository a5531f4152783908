/*
 * Adapts four untyped slots plus a kind code into a Tasks success continuation that, once a
 * RequestContext arrives, starts a network request on the IO executor and returns its Task. The
 * slots mean different things for each kind, so each branch casts them in a fixed order, and a
 * slot of the wrong type fails with ClassCastException. onItemClicked reads the same slots as a
 * plugin list click instead.
 */
package app.ticketing

import app.bridge.ProtocolConverters
import app.fentetix.AdditionalInfoProvider
import fentetix.ListRequestTask
import fentetix.FenteTixActionRequest
import fentetix.FenteTixActionResponse
import app.fentetix.ui.ApiPaths
import app.resources7.TicketUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.ticket.Ticket
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionRequest
import java.util.concurrent.ExecutorService
import ui.recycler.SparseViewHolder

class ActionContinuation(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : SuccessContinuation<RequestContext, Any> {

    // Used with kind 0: records the click and opens the clicked ticket.
    fun onItemClicked() {
        // Slots are read in order as adapter, plugin holder, view holder and wallet item.
        val adapter = first as PluginListAdapter
        val pluginHolder = second as PluginHolder
        val holder = third as SparseViewHolder
        val item = fourth as WalletItem
        val analyticsRecorder = adapter.analyticsRecorder
        // The wallet item must also be a Ticket, or this cast throws.
        val ticket = item as Ticket
        analyticsRecorder.addEvent(TicketUtils.createTicketClickedEvent(ticket))
        pluginHolder.ticketHelper.openTicket(holder.itemView.context, ticket)
    }

    // Kind 1 sends a micro-mobility purchase action; any other kind runs a list request.
    @Suppress("UNCHECKED_CAST")
    override fun then(context: RequestContext?): Task<Any> {
        // For example, kind 1 takes the purchase branch, while kind 0 or kind 2 both take the
        // list-request branch.
        when (kind) {
            1 -> {
                val serverId = first as ServerId
                // The action id, info provider and location may be null; the server id may not.
                val actionId = second as String?
                val infoProvider = third as AdditionalInfoProvider?
                val location = fourth as LatLonE6?
                val service: ExecutorService = CytadexExecutors.IO
                val request = FenteTixActionRequest(
                    context,
                    ApiPaths.server_path_app_server_secured_url,
                    ApiPaths.api_path_micro_mobility_purchase_action,
                    true,
                    FenteTixActionResponse::class.java
                )
                val actionRequest = MVFenteTixActionRequest(serverId.id, actionId)
                // Optional fields are filled only when their source is present; otherwise they
                // stay unset on the request body.
                if (infoProvider != null) {
                    actionRequest.additionalInfo = infoProvider.getAdditionalInfo(request)
                }
                if (location != null) {
                    actionRequest.currentUserLocation = ProtocolConverters.toLocation(location)
                }
                // The body is attached before the request is scheduled, so it is in place when the
                // executor runs it.
                request.requestBody = actionRequest
                return Tasks.call(service, request) as Task<Any>
            }
            else -> {
                return Tasks.call(
                    CytadexExecutors.IO,
                    ListRequestTask(
                        context,
                        first as String?,
                        second as String?,
                        third as String?,
                        fourth as ArrayList<*>?
                    )
                ) as Task<Any>
            }
        }
    }
}
