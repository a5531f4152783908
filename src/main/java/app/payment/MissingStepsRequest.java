/*
 * Asks which payment registration steps are still missing for a payment context;
 * MissingStepsResponseParser turns the reply into instructions.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationStepsRequest;

public final class MissingStepsRequest extends ServerRequest<MissingStepsRequest, MissingStepsResponseParser, MVMissingPaymentRegistrationStepsRequest> {

    @NonNull
    public final String paymentContext;

    public MissingStepsRequest(@NonNull RequestContext context, @NonNull String paymentContext) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_missing_steps, true, MissingStepsResponseParser.class);

        // paymentContext is stored and sent as given, with no Preconditions2 check.
        this.paymentContext = paymentContext;
        this.protocolRequest = new MVMissingPaymentRegistrationStepsRequest(paymentContext);
    }
}
