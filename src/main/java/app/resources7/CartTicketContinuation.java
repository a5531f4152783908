/*
 * Turns the RequestContext produced by the previous task into an UpdateCartQuantityRequest. The
 * request runs through Tasks.call on the IO executor, so the chain gets back a task for the
 * update.
 */
package app.resources7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import app.ticketing.cart.UpdateCartQuantityRequest;

/**
 * Continues a chain with a cart quantity update. It reads the ticketing configuration from the
 * controller's context instead of storing one.
 */
public final class CartTicketContinuation implements SuccessContinuation {
    public final CrashReporter controller;

    public final String token;

    public final String accountId;

    /**
     * The quantity to set, passed through unchanged. The constructor takes cart, accountId, count
     * and token in the same order the request takes them.
     */
    public final int count;

    public final CartInfo cart;

    public CartTicketContinuation(
            CrashReporter controller, CartInfo cart, String accountId, int count, String token) {
        super();
        this.controller = controller;
        this.cart = cart;
        this.accountId = accountId;
        this.count = count;
        this.token = token;
    }

    /**
     * An input that is not a RequestContext throws ClassCastException before any request is
     * queued.
     */
    public final Task then(Object object) throws Exception {
        return Tasks.call(CytadexExecutors.IO, new UpdateCartQuantityRequest(
                (RequestContext) object,
                CrashReporter.getTicketingConfiguration(controller.context),
                cart,
                accountId,
                count,
                token));
    }
}
