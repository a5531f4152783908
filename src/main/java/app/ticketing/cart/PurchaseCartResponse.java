package app.ticketing.cart;

import app.bridge.AbstractThriftHandler;

import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartResponse;

/**
 * The server's answer to a cart purchase: the purchase went through when it came; the app reads
 * nothing of it.
 */
public class PurchaseCartResponse extends AbstractThriftHandler<PurchaseCartRequest, PurchaseCartResponse, MVPurchaseCartResponse> {

    public PurchaseCartResponse() {
        super(MVPurchaseCartResponse.class);
    }
}
