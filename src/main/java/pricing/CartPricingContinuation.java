/*
 * Prices a cart as the next step of a task chain. then casts the previous task's result to a
 * RequestContext and runs a CartContentRequest on the IO executor. The request gets that context,
 * the ticketing configuration read from the crash reporter's context, the cart and the discount
 * context id. The returned task completes with what the request yields.
 */
package pricing;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;

import app.resources7.CrashReporter;
import app.ticketing.cart.CartContentRequest;

/**
 * Continues a chain with the cart's content request, which prices the cart. The previous task's
 * result must be a RequestContext.
 */
public final class CartPricingContinuation implements SuccessContinuation {
    public final CrashReporter crashReporter;

    public final CartInfo cartInfo;

    public final String discountContextId;

    public CartPricingContinuation(CrashReporter crashReporter, CartInfo cartInfo, String discountContextId) {
        this.crashReporter = crashReporter;
        this.cartInfo = cartInfo;
        this.discountContextId = discountContextId;
    }

    @Override
    public final Task then(Object object) throws Exception {
        // A previous result that is not a RequestContext makes the cast throw from then, before
        // any request is made.
        return Tasks.call(CytadexExecutors.IO, new CartContentRequest((RequestContext) object,
                CrashReporter.getTicketingConfiguration(crashReporter.context), cartInfo, discountContextId));
    }
}
