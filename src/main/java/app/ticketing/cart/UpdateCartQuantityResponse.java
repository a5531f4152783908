/*
 * Holds the updated cart and discount context after a quantity change. The no-argument constructor
 * serves the server path, where onResponseParsed fills both fields from
 * MVCartUpdateQuantityResponse. The two-argument constructor builds a ready response for the local
 * path and requires a non-null cart.
 */
package app.ticketing.cart;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.util.Preconditions2;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVCartUpdateQuantityResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

import ticketing.requests.CartInfoConverter;

public class UpdateCartQuantityResponse extends AbstractThriftHandler {
    public CartInfo cartInfo;
    public String discountContextId;

    public UpdateCartQuantityResponse() {
        super(MVCartUpdateQuantityResponse.class);
    }

    @Override
    public final void onResponseParsed(@NonNull ProtocolContext protocolContext, @NonNull TBase tBase) throws IOException, BadResponseException, ServerException {
        // Works only with UpdateCartQuantityRequest contexts; any other context throws
        // ClassCastException on this cast.
        UpdateCartQuantityRequest request = (UpdateCartQuantityRequest) protocolContext;
        MVCartUpdateQuantityResponse data = (MVCartUpdateQuantityResponse) tBase;
        CartInfo cartInfo = request.cartInfo;
        // Combines provider data from the cart that was sent with the cart info in the reply.
        this.cartInfo = CartInfoConverter.toCartInfo(cartInfo.providerData, data.cartInfo);
        // Null when the reply does not set a discount context id.
        this.discountContextId = data.isSetDiscountContextId() ? data.discountContextId : null;

    }

    public UpdateCartQuantityResponse(@NonNull CartInfo cartInfo, String discountContextId) {
        super(MVCartUpdateQuantityResponse.class);
        Preconditions2.checkNotNull(cartInfo, "cartInfo");
        this.cartInfo = cartInfo;
        this.discountContextId = discountContextId;
    }
}
