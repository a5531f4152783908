/*
 * Purchase step of a Task chain. It waits for the previous task to supply a RequestContext, then
 * runs a PurchaseCartRequest on the IO executor with the cart, cart id, payment request and
 * gateway info captured at construction.
 */
package app.resources7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import cart.PaymentRequest;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import app.ticketing.cart.PurchaseCartRequest;

public final class CartPurchaseContinuation implements SuccessContinuation {
    public final CartInfo cart;

    public final String cartId;

    public final PaymentRequest request;

    public final PaymentGatewayInfo listener;

    public CartPurchaseContinuation(
            String cartId, CartInfo cart, PaymentRequest request, PaymentGatewayInfo listener) {
        super();
        this.cartId = cartId;
        this.cart = cart;
        this.request = request;
        this.listener = listener;
    }

    /**
     * The input must be a RequestContext or the cast throws. The returned task completes with the
     * callable's result or exception, so later steps run only after the purchase request finishes.
     */
    public final Task then(Object object) {
        return Tasks.call(CytadexExecutors.IO, new PurchaseCartRequest(
                (RequestContext) object,
                cartId,
                cart,
                request,
                listener));
    }
}
