/*
 * Changes the quantity of one item in a cart, optionally under a discount context. The constructor
 * checks the item id and the quantity. createLocalResponses lets CartApi answer first and, when it
 * does not, builds the protocol request from the cart id, item id and quantity.
 * UpdateCartQuantityResponse parses the server reply against this request's cart, and call() runs
 * the flow from an executor.
 */
package app.ticketing.cart;

import androidx.annotation.NonNull;

import api.CartApi;

import app.bridge.ServerRequest;
import app.wallet.config.TicketingConfiguration;
import app.resources7.StringIds;
import app.util.Preconditions2;

import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateCartQuantityRequest extends ServerRequest<UpdateCartQuantityRequest, UpdateCartQuantityResponse, MVCartUpdateQuantityRequest> implements Callable<UpdateCartQuantityResponse> {

    @NonNull
    public final TicketingConfiguration ticketingSession;

    @NonNull
    public final CartInfo cartInfo;

    @NonNull
    public final String cartItemId;

    /**
     * Checked in the constructor with 0 as lower bound; the upper bound Integer.MAX_VALUE excludes
     * no int, so only the lower bound can reject a value.
     */
    public final int quantity;

    /**
     * May be null; it reaches CartApi as given but is set on the protocol request only when
     * non-null.
     */
    public final String discountContextId;

    public UpdateCartQuantityRequest(@NonNull RequestContext requestContext,
                                     @NonNull TicketingConfiguration ticketingSession,
                                     @NonNull CartInfo cartInfo,
                                     @NonNull String cartItemId,
                                     int quantity,
                                     String discountContextId) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_update_cart_item_quantity, true, UpdateCartQuantityResponse.class);
        this.ticketingSession = ticketingSession;
        this.cartInfo = cartInfo;
        Preconditions2.checkNotNull(cartItemId, "cartItemId");
        this.cartItemId = cartItemId;
        Preconditions2.checkInRange(0, Integer.MAX_VALUE, quantity, "quantity");
        this.quantity = quantity;
        this.discountContextId = discountContextId;
    }

    @Override
    @NonNull
    public final List<UpdateCartQuantityResponse> createLocalResponses() throws IOException, ServerException {
        // A response supplied by CartApi is used as is; otherwise the server request is built.
        UpdateCartQuantityResponse requestData = CartApi.INSTANCE.updateCartQuantity(requestContext, ticketingSession, cartInfo, cartItemId, quantity, discountContextId);
        if (requestData != null) {
            handledLocally = true;
            return Collections.singletonList(requestData);
        }

        // Only the cart's id from cartInfo goes into the protocol request; cartInfo itself is kept
        // for parsing the reply.
        MVCartUpdateQuantityRequest request = new MVCartUpdateQuantityRequest(cartInfo.id, cartItemId, quantity);
        if (discountContextId != null) {
            request.discountContextId = discountContextId;
        }
        // Setting protocolRequest and returning an empty list tells the base request to send it and
        // parse the server reply.
        protocolRequest = request;
        return Collections.emptyList();
    }

    @Override
    public final UpdateCartQuantityResponse call() throws Exception {
        // Delegates to getResponse so the request can be submitted as a Callable to an
        // ExecutorService.
        return getResponse();
    }
}
