/*
 * Fetches a cart's content for a given cart and optional discount context. createLocalResponses
 * first asks CartApi for a ready response. When CartApi gives none, it builds the protocol request
 * from the cart id for the server path in ServerRequest. CartContentResponse then parses the reply
 * using this request's cartInfo, and call() lets the whole flow run on an executor.
 */
package app.ticketing.cart;

import androidx.annotation.NonNull;

import api.CartApi;

import app.bridge.ServerRequest;
import app.wallet.config.TicketingConfiguration;
import app.resources7.StringIds;

import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentRequest;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CartContentRequest extends ServerRequest<CartContentRequest, CartContentResponse, MVCartContentRequest> implements Callable<CartContentResponse> {

    @NonNull
    public final TicketingConfiguration ticketingSession;

    @NonNull
    public final CartInfo cartInfo;

    /**
     * May be null; it is passed to CartApi as given but copied onto the protocol request only when
     * non-null, so otherwise the server request carries no discount context.
     */
    public final String discountContextId;

    public CartContentRequest(@NonNull RequestContext requestContext,
                              @NonNull TicketingConfiguration ticketingSession,
                              @NonNull CartInfo cartInfo,
                              String discountContextId) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_get_cart_content, true, CartContentResponse.class);
        this.ticketingSession = ticketingSession;
        this.cartInfo = cartInfo;
        this.discountContextId = discountContextId;
    }

    @Override
    @NonNull
    public final List<CartContentResponse> createLocalResponses() throws IOException, ServerException {
        // A response supplied by CartApi is used as is; otherwise the server request is built.
        CartContentResponse requestData = CartApi.INSTANCE.getCartContent(requestContext, ticketingSession, cartInfo, discountContextId);
        if (requestData != null) {
            handledLocally = true;
            return Collections.singletonList(requestData);
        }

        MVCartContentRequest request = new MVCartContentRequest(cartInfo.id);
        if (discountContextId != null) {
            request.discountContextId = discountContextId;
        }
        // An empty list with protocolRequest set means the response must come from the server.
        protocolRequest = request;
        return Collections.emptyList();
    }


    @Override
    public final CartContentResponse call() throws Exception {
        // Delegates to getResponse, so submitting this request to an ExecutorService runs the
        // local-or-server flow on that executor's thread.
        return getResponse();
    }
}
