/*
 * Sends the same MVPaymentRegistrationInputRequest message as PaymentRegistrationInputRequest, but
 * parses into PaymentRegistrationInputStepResult. Implementing Callable lets it be run wherever a
 * Callable is accepted.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationInputRequest;

import java.util.concurrent.Callable;

public final class PaymentRegistrationInputStepRequest extends ServerRequest<PaymentRegistrationInputStepRequest,
        PaymentRegistrationInputStepResult, MVPaymentRegistrationInputRequest> implements Callable {
    public PaymentRegistrationInputStepRequest(RequestContext requestContext, int i, int i2, boolean z, Class paymentRegistrationInputStepResultClass) {
        super(requestContext, i, i2, z, paymentRegistrationInputStepResultClass);
    }

    /**
     * Returns the whole parsed step result from getResponse as a plain Object.
     */
    @Override
    public final Object call() throws Exception {
        return getResponse();
    }
}
