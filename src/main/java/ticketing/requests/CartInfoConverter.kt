package ticketing.requests

import app.bridge.ProtocolConverters
import android.util.SparseArray
import app.wallet.config.TicketingConfiguration
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.wallet.GetUserWalletResponse
import com.cytadex.ticketing.purchase.cart.CartInfo
import com.cytadex.ticketing.purchase.cart.CartItem
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket

/**
 * Turns the ticketing server's cart messages into the app's cart.
 */
object CartInfoConverter {

    /**
     * The server's cart with the provider data the app opened it with: the server does not send
     * that data back, so the cart keeps the caller's.
     */
    @JvmStatic
    fun toCartInfo(providerData: SparseArray<String>?, cartInfo: MVCartInfo): CartInfo =
        CartInfo(
            cartInfo.cartId,
            cartInfo.title,
            toVerificationType(cartInfo.verificationType),
            cartInfo.items?.map { toCartItem(it) },
            ProtocolConverters.toCurrencyAmount(cartInfo.totalPrice),
            null,
            cartInfo.maxQuantity,
            cartInfo.description,
            providerData
        )

    /** The tickets of an offer, each with its agency from the ticketing configuration. */
    @JvmStatic
    fun toIncludedTickets(configuration: TicketingConfiguration, tickets: List<MVTicket>): ArrayList<Ticket> =
        tickets.mapTo(ArrayList()) { GetUserWalletResponse.toTicket(configuration, it) }

    private fun toCartItem(item: MVCartItem): CartItem =
        CartItem(
            item.itemId, null, item.name, null, item.quantity, null,
            ProtocolConverters.toCurrencyAmount(item.price), null, item.enabled, null, null, null, null
        )

    private fun toVerificationType(type: MVPurchaseVerifacationType?): PurchaseVerificationType? =
        when (type) {
            MVPurchaseVerifacationType.NONE -> PurchaseVerificationType.NONE
            MVPurchaseVerifacationType.CVV -> PurchaseVerificationType.CVV
            null -> null
        }
}
