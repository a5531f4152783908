/*
 * Builds the secured request that checks a phone verification code for a payment context, and
 * keeps its inputs as public fields. Its response is parsed by
 * PaymentRegistrationVerificationResponse.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationVerificationRequest;

public final class VerifyPaymentRegistrationRequest extends ServerRequest<VerifyPaymentRegistrationRequest,
        PaymentRegistrationVerificationResponse, MVPaymentRegistrationVerificationRequest> {
    @NonNull
    public final String paymentContext;
    @NonNull
    public final String verificationCode;
    /**
     * Kept as the caller gave it; the message carries its inverse.
     */
    public final boolean skipCheck;

    public VerifyPaymentRegistrationRequest(@NonNull RequestContext requestContext,
                                            @NonNull String paymentContext,
                                            @NonNull String code,
                                            boolean skipCheck) {
        super(requestContext, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_payment_verify_phone_number_code,
                true, PaymentRegistrationVerificationResponse.class);

        // Null arguments are rejected through Preconditions2 before the fields or the protocol
        // message are built.
        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;
        Preconditions2.checkNotNull(code, "code");
        this.verificationCode = code;
        this.skipCheck = skipCheck;
        // The third argument is the inverse of skipCheck: skipCheck true sends false, and
        // skipCheck false sends true.
        protocolRequest = new MVPaymentRegistrationVerificationRequest(paymentContext, code, !skipCheck);
    }
}
