package app.payment;

import app.bridge.ProtocolContext;

import com.cytadex.request.RequestContext;

/**
 * A payment profile step request, whose answer (PaymentProfileStepResult) carries its status alone.
 */
public final class PaymentProfileStepRequest extends ProtocolContext<PaymentProfileStepRequest, PaymentProfileStepResult> {

    public PaymentProfileStepRequest(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean hasBody, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, hasBody, responseClass);
    }
}
