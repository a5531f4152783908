/*
 * Every cart, ticket and purchase-step call goes through the shared INSTANCE and walks the
 * providers list in its insertion order, so the order of registration decides which provider wins
 * when more than one could answer. The lookups stop at the first non-null answer, while
 * populateUserTickets calls every provider in turn. An exception thrown by any provider leaves the
 * method at once, and the providers after it are not asked.
 */
package api;

import androidx.annotation.NonNull;

import activation.Ticket2;

import android.content.Context;

import com.cytadex.ticketing.purchase.PurchaseStep;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.purchase.PurchaseStepResponse;
import com.cytadex.ticketing.purchase.PurchaseStepResult;

import app.provider.TicketingProvider;
import app.ticketing.cart.CartContentResponse;
import app.ticketing.cart.PurchaseCartResponse;
import app.ticketing.cart.UpdateCartQuantityResponse;
import app.wallet.config.TicketingConfiguration;

import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;

import cart.PaymentRequest;

import java.util.List;

import ticketing.requests.ActivateAlneViaResponseHandler;
import ticketing.requests.ActivationResult;
import ticketing.validation.CartSummary;
import com.cytadex.ticketing.ticket.TicketId;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Asks the in-app ticketing providers about a cart before the cart requests go to the server: the
 * first provider that answers for the cart gives the response, and none answering gives null.
 */
public final class CartApi {
    @NonNull
    public static final CartApi INSTANCE = new CartApi();

    /**
     * The copy-on-write list lets each loop iterate over a snapshot, so providers can be added or
     * removed from another thread during a call without a ConcurrentModificationException; a
     * change is seen only by later calls. With an empty list every lookup returns null and
     * populateUserTickets adds nothing.
     */
    @NonNull
    public final List<TicketingProvider> providers = new CopyOnWriteArrayList<>();

    /**
     * For example, with providers [A, B], where A returns null and B returns a response, B's
     * response is returned. contextId is passed on unchanged and may be null.
     */
    public final CartContentResponse getCartContent(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, String contextId) throws ServerException {
        for (TicketingProvider provider : providers) {
            CartContentResponse response = provider.getCartContent(requestContext, ticketingConfiguration, cartInfo, contextId);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /**
     * The quantity goes to each provider as given, because no range check is made here; each
     * provider decides what zero or a negative count means.
     */
    public final UpdateCartQuantityResponse updateCartQuantity(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull CartInfo cartInfo, @NonNull String itemId, int quantity, String contextId) throws ServerException {
        for (TicketingProvider provider : providers) {
            UpdateCartQuantityResponse response = provider.updateCartQuantity(requestContext, ticketingConfiguration, cartInfo, itemId, quantity, contextId);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /**
     * Only the first provider that answers non-null receives the purchase and no later one is
     * called, so a provider must return null for carts it does not handle.
     */
    public final PurchaseCartResponse purchaseCart(@NonNull RequestContext requestContext, @NonNull String paymentContext, @NonNull CartInfo cartInfo, @NonNull PaymentRequest paymentRequest) throws ServerException {
        for (TicketingProvider provider : providers) {
            PurchaseCartResponse response = provider.purchaseCart(requestContext, paymentContext, cartInfo, paymentRequest);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    /** The activation of a provider's ticket; null for a ticket no provider holds. */
    public final ActivationResult activateTicket(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws Exception {
        // Any exception a provider throws, not only a ServerException, reaches the caller.
        for (TicketingProvider provider : providers) {
            ActivationResult result = provider.activateTicket(requestContext, ticketingConfiguration, ticket);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /** The receipt of a provider's ticket; null for a ticket no provider holds. */
    public final CartSummary getReceipt(@NonNull RequestContext requestContext, @NonNull TicketId ticketId) throws ServerException {
        for (TicketingProvider provider : providers) {
            CartSummary receipt = provider.getReceipt(requestContext, ticketId);
            if (receipt != null) {
                return receipt;
            }
        }
        return null;
    }

    /** Adds each provider's tickets in the user's wallet to the list. */
    public final void populateUserTickets(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull List<Ticket> tickets) throws ServerException {
        // Each provider appends to the caller's list, so the tickets come in provider order after
        // whatever the list already held.
        for (TicketingProvider provider : providers) {
            provider.populateUserTickets(requestContext, ticketingConfiguration, tickets, false);
        }
    }

    /** The step that follows a step's result in a provider's own purchase flow; null for a step no provider goes on with. */
    public final PurchaseStep perform(@NonNull Context context, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull PurchaseStepResult result) throws Exception {
        // A non-null response ends the loop even when its step field is null, and in that case
        // null is returned.
        for (TicketingProvider provider : providers) {
            PurchaseStepResponse response = provider.perform(context, ticketingConfiguration, result);
            if (response != null) {
                return response.step;
            }
        }
        return null;
    }

    /**
     * The handler of the first provider that handles the ticket is returned.
     */
    public final ActivateAlneViaResponseHandler activateAlneVia(@NonNull RequestContext requestContext, @NonNull TicketingConfiguration ticketingConfiguration, @NonNull Ticket2 ticket) throws ServerException {
        for (TicketingProvider provider : providers) {
            ActivateAlneViaResponseHandler response = provider.activateAlneVia(requestContext, ticketingConfiguration, ticket);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
