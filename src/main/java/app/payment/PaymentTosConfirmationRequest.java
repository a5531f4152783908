/*
 * Ties MVPaymentTOSConfirmationRequest to PaymentTosConfirmationResult through ServerRequest; the
 * constructor forwards its five arguments unchanged.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentTOSConfirmationRequest;

public final class PaymentTosConfirmationRequest extends ServerRequest<PaymentTosConfirmationRequest,
        PaymentTosConfirmationResult, MVPaymentTOSConfirmationRequest> {
    public PaymentTosConfirmationRequest(RequestContext requestContext, int i, int i2, boolean z, Class tClass) {
        super(requestContext, i, i2, z, tClass);
    }
}
