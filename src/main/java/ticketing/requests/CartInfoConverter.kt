package ticketing.requests

import app.bridge.ProtocolConverters
import android.util.SparseArray
import app.wallet.config.TicketingConfiguration
import com.cytadex.image.ImageConverter
import com.cytadex.payment.gateway.paymentmethod.PurchaseVerificationType
import com.cytadex.ticketing.activation.ActivationHandler
import com.cytadex.ticketing.activation.ActivationsCategory
import com.cytadex.ticketing.activation.TicketActivationOption
import com.cytadex.ticketing.activation.TicketActivationOptionGroup
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketId
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket
import com.cytadex.ticketing.wallet.GetUserWalletResponse
import com.cytadex.ticketing.purchase.cart.CartInfo
import com.cytadex.ticketing.purchase.cart.CartItem
import com.telmezo.cytadex.protocol.ticketingV2.MVCartInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVCartItem
import com.telmezo.cytadex.protocol.ticketingV2.MVMissingTicketActivationOptionsInstructions
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationType
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketActivationOption
import com.telmezo.cytadex.protocol.ticketingV2.MVWeTechAlneVia
import ticketing.validation.CartSummary
import com.cytadex.network.model.ServerId
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketClinetEngine

/**
 * Turns the ticketing server's cart and ticket activation messages into the app's cart, receipts
 * and activation instructions.
 */
object CartInfoConverter {

    /** The provider id of a ticketing engine, as the ticketing configuration keys its agencies. */
    @JvmStatic
    fun getServerId(engine: MVTicketClinetEngine): ServerId = ServerId(engine.value)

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

    /**
     * An activated ticket's receipt (a WeTech receipt), kept until the expiration time and in the
     * cache group that the server gives. Its visual code and secondary action are not read (their
     * structs hold no fields), nor its activation info (no file turns its code format into a
     * barcode format).
     */
    @JvmStatic
    fun createAlneVia(ticketId: TicketId, expirationTime: Long, cacheGroupKey: String?, receipt: MVWeTechAlneVia): CartSummary =
        WeTechTicket(
            ticketId, expirationTime, cacheGroupKey, receipt.title, receipt.image?.let { ImageConverter.toImageFromProto(it) },
            receipt.pnrCode, receipt.validDescription, if (receipt.isSetValidUntil) receipt.validUntil else null,
            receipt.lottieUrl, null, receipt.activateText, null, null
        )

    /** The options the activation misses: the main list under its header, then the categories. */
    @JvmStatic
    fun createActivationInstructions(instructions: MVMissingTicketActivationOptionsInstructions): ActivationHandler =
        TicketActivationOptionGroup(
            instructions.title,
            instructions.message,
            instructions.searchHint,
            ActivationsCategory(instructions.activationOptionsHeader, toOptions(instructions.activationOptions)),
            instructions.activationOptionsCategories?.map { ActivationsCategory(it.title, toOptions(it.activationOptions)) }
        )

    private fun toOptions(options: List<MVTicketActivationOption>?): List<TicketActivationOption> =
        options.orEmpty().map { TicketActivationOption(it.id, it.title, it.subtitle, null) }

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
