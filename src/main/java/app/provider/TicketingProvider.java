package app.provider;

import androidx.annotation.NonNull;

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
 * (or ticket) of another provider, which then goes to the server.
 */
public interface TicketingProvider {

    CartContentResponse getCartContent(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, String contextId) throws ServerException;

    UpdateCartQuantityResponse updateCartQuantity(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, @NonNull String itemId, int quantity, String contextId) throws ServerException;

    PurchaseCartResponse purchaseCart(@NonNull RequestContext requestContext, @NonNull String purchaseContext, @NonNull CartInfo cartInfo, @NonNull PaymentRequest paymentRequest) throws ServerException;

    ActivateAlneViaResponseHandler activateAlneVia(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws ServerException;
}
