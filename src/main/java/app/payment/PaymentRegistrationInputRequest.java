/*
 * Ties MVPaymentRegistrationInputRequest to PaymentRegistrationInputResult and implements the raw
 * Callable interface, so the request can be handed to anything that runs a Callable.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationInputRequest;

import java.util.concurrent.Callable;

public final class PaymentRegistrationInputRequest extends ServerRequest<PaymentRegistrationInputRequest,
        PaymentRegistrationInputResult, MVPaymentRegistrationInputRequest> implements Callable {
    public PaymentRegistrationInputRequest(RequestContext requestContext, int i, int i2, boolean z, Class tClass) {
        super(requestContext, i, i2, z, tClass);
    }

    /**
     * Returns the whole parsed result from getResponse, untyped because Callable is used raw.
     */
    @Override
    public final Object call() throws Exception {
        return getResponse();
    }
}
