package app.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import app.purchase.TicketPurchaseRequest;

import com.cytadex.ticketing.purchase.PurchaseStepResponse;
import com.cytadex.ticketing.purchase.PurchaseStepResult;
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFare;
import com.cytadex.ticketing.purchase.itinerary.TicketItineraryLegFare;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;

import java.util.List;
import java.util.Map;

import ticketing.requests.ActivationResult;
import ticketing.requests.ReceiptStatusResult;
import ticketing.validation.CartSummary;

import app.ticketing.cart.CartContentResponse;
import app.ticketing.cart.PurchaseCartResponse;
import app.ticketing.cart.UpdateCartQuantityResponse;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;

import cart.PaymentRequest;

import activation.Ticket2;

import ticketing.requests.ActivateAlneViaResponseHandler;

/**
 * A ticketing provider that handles its own carts in the app; each method answers null for a cart
 * (or ticket) of another provider, which then goes to the server. The members beside the cart's answer as a
 * provider that has none of them (null, false, nothing added).
 */
public interface TicketingProvider {

    CartContentResponse getCartContent(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, String contextId) throws ServerException;

    UpdateCartQuantityResponse updateCartQuantity(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, @NonNull String itemId, int quantity, String contextId) throws ServerException;

    PurchaseCartResponse purchaseCart(@NonNull RequestContext requestContext, @NonNull String purchaseContext, @NonNull CartInfo cartInfo, @NonNull PaymentRequest paymentRequest) throws ServerException;

    ActivateAlneViaResponseHandler activateAlneVia(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws ServerException;

    default ActivationResult activateTicket(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws Exception {
        return null;
    }

    default Map<String, String> createProperties(@NonNull Context context, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<TicketItineraryLegFare> list) {
        return null;
    }

    default boolean shouldReportPurchase() {
        return false;
    }

    default Boolean isValid(@NonNull Context context, @NonNull SuggestedTicketFare suggestedTicketFare) {
        return null;
    }

    /** The provider's expired and used tickets, added to the list. */
    default void populateHistoryUserTickets(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<Ticket> list, boolean z) throws ServerException {
    }

    /** The provider's tickets in the user's wallet, added to the list. */
    default void populateUserTickets(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<Ticket> list, boolean z) throws ServerException {
    }

    /** The step after a step of the provider's own purchase flow; null for another's step. */
    default PurchaseStepResponse perform(@NonNull Context context, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull PurchaseStepResult purchaseStepResult) throws Exception {
        return null;
    }

    default ReceiptStatusResult purchaseTicket(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull TicketPurchaseRequest ticketPurchaseRequest) throws ServerException {
        return null;
    }

    default CartSummary getReceipt(@NonNull RequestContext requestContext, @NonNull TicketId ticketId) throws ServerException {
        return null;
    }

    /** Whether the provider can work on this device. */
    default boolean isSupported(@NonNull Context context) {
        return true;
    }
}
