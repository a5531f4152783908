/*
 * Ties MVPaymentRegistrationProfilesListRequest to PaymentRegistrationProfilesListResponse; as a
 * raw Callable it can be submitted wherever a Callable is accepted, and its result is the parsed
 * response.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationProfilesListRequest;

import java.util.concurrent.Callable;

public final class PaymentRegistrationProfilesListRequest extends ServerRequest<PaymentRegistrationProfilesListRequest,
        PaymentRegistrationProfilesListResponse, MVPaymentRegistrationProfilesListRequest>
        implements Callable {
    public PaymentRegistrationProfilesListRequest(RequestContext requestContext, int i, int i2, boolean z, Class tClass) {
        super(requestContext, i, i2, z, tClass);
    }

    /**
     * Returns the entire parsed response, not just its profiles list.
     */
    @Override
    public final Object call() throws Exception {
        return getResponse();
    }
}
