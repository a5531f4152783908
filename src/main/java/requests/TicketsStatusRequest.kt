package requests

import app.request.ThriftResponse
import app.resources7.StringIds
import com.cytadex.commons.request.Request2
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.ticket.Ticket
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse
import java.net.HttpURLConnection
import ticketing.TicketingProtocol

/**
 * Asks the secured app server for the status of some of a provider's tickets; the user's wallet
 * (api_path_user_wallet) is what answers with each ticket's status.
 */
class TicketsStatusRequest(
    requestContext: RequestContext,
    val providerId: ServerId,
    val ticketIds: List<String>,
) : Request2<TicketsStatusRequest, TicketsStatusResponse>(
    requestContext.context,
    StringIds.server_path_app_server_secured_url,
    StringIds.api_path_user_wallet,
    false,
    TicketsStatusResponse::class.java,
)

/** The status of each asked ticket, by its id; a ticket the wallet does not hold has none. */
class TicketsStatusResponse :
    ThriftResponse<TicketsStatusRequest, TicketsStatusResponse, MVGetUserWalletResponse>(MVGetUserWalletResponse::class.java) {

    var statuses: Map<String, Ticket.Status> = emptyMap()
        private set

    override fun onThriftObject(request: TicketsStatusRequest, connection: HttpURLConnection, response: MVGetUserWalletResponse) {
        statuses = response.tickets
            .filter { it.providerId == request.providerId.id && it.id in request.ticketIds && it.status != null }
            .associate { it.id to TicketingProtocol.toTicketStatus(it.status) }
    }
}
