/*
 * Asks the backend to use a Pango card for a payment context, sending the context and the CVV in
 * the message. Only paymentContext is kept on the request; the CVV exists only in the message.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationSetPangoRequest;

/**
 * A Request for using a Pango card in a payment context
 */
public final class SetPangoCardRequest extends ServerRequest<SetPangoCardRequest, SetPangoCardResult, MVPaymentRegistrationSetPangoRequest> {
    @NonNull
    public final String paymentContext;

    public SetPangoCardRequest(@NonNull RequestContext context, @NonNull String paymentContext, @NonNull String cvv) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_use_pango_card, true, SetPangoCardResult.class);

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        MVPaymentRegistrationSetPangoRequest msg = new MVPaymentRegistrationSetPangoRequest();
        msg.paymentContext = paymentContext;
        // cvv is assigned as given, with no Preconditions2 check.
        msg.cvv = cvv;

        this.protocolRequest = msg;
    }
}
