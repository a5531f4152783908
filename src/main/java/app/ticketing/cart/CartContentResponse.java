/*
 * Holds the cart state and discount context returned for a cart-content request. The no-argument
 * constructor serves the server path, where onResponseParsed then fills both fields from the
 * parsed MVCartContentResponse. The two-argument constructor builds a ready response for the local
 * path.
 */
package app.ticketing.cart;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.util.Preconditions2;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartContentResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

import ticketing.requests.CartInfoConverter;

public class CartContentResponse extends AbstractThriftHandler {
    public CartInfo cartInfo;
    public String discountContextId;

    public CartContentResponse() {
        super(MVCartContentResponse.class);
    }

    @Override
    public final void onResponseParsed(@NonNull ProtocolContext protocolContext, @NonNull TBase tBase) throws IOException, BadResponseException, ServerException {
        // The cast means this handler works only with CartContentRequest contexts; any other
        // context throws ClassCastException here.
        CartContentRequest request = (CartContentRequest) protocolContext;
        MVCartContentResponse data = (MVCartContentResponse) tBase;
        CartInfo cartInfo = request.cartInfo;
        // Provider data is taken from the cart in the request and combined with the cart info from
        // the reply.
        this.cartInfo = CartInfoConverter.toCartInfo(cartInfo.providerData, data.cartInfo);
        discountContextId = data.isSetDiscountContextId() ? data.discountContextId : null;
    }

    public CartContentResponse(@NonNull CartInfo cartInfo, String discountContextId) {
        super(MVCartContentResponse.class);
        Preconditions2.checkNotNull(cartInfo, "cartInfo");
        this.cartInfo = cartInfo;
        this.discountContextId = discountContextId;
    }
}
