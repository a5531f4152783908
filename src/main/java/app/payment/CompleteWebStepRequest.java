/*
 * Tells the backend that a web step of payment registration finished, sending the payment context
 * and the success URL. Both values are checked, stored in public fields and copied into the
 * protocol message. CompleteWebStepResponseParser reads the resulting account info.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVCompleteWebStepRequest;

/**
 * Request the backend to complete a web step of the payment registration.
 */
public final class CompleteWebStepRequest extends ServerRequest<CompleteWebStepRequest, CompleteWebStepResponseParser, MVCompleteWebStepRequest> {
    @NonNull
    public final String paymentContext;
    @NonNull
    public final String successUrl;

    public CompleteWebStepRequest(@NonNull RequestContext context, @NonNull String paymentContext, @NonNull String successUrl) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_complete_web_step, true, CompleteWebStepResponseParser.class);

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        Preconditions2.checkNotNull(successUrl, "successUrl");
        this.successUrl = successUrl;

        // Built only after both checks, so the message gets the same two values the fields hold.
        this.protocolRequest = new MVCompleteWebStepRequest(paymentContext, successUrl);
    }
}
