/*
 * Asks the backend to generate an email verification code for an address within a payment context,
 * and overrides cacheKey so the key depends on both values.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.strings.ClassNames;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVEmailVerificationRequest;

public final class EmailVerificationRequest extends ServerRequest<EmailVerificationRequest, EmailVerificationResult, MVEmailVerificationRequest> {
    @NonNull
    public final String email;
    @NonNull
    public final String paymentContext;

    public EmailVerificationRequest(@NonNull RequestContext context, @NonNull String paymentContext, @NonNull String email) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_email_generate_verification_code, true, EmailVerificationResult.class);

        // Email is checked and stored before paymentContext, the reverse of the parameter order;
        // the message constructor also takes email first.
        Preconditions2.checkNotNull(email, "email");
        this.email = email;

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        this.protocolRequest = new MVEmailVerificationRequest(email, paymentContext);
    }

    @Override
    @NonNull
    public final String cacheKey() {
        Class<EmailVerificationRequest> requestClass = EmailVerificationRequest.class;
        StringBuilder builder = new StringBuilder();
        ClassNames.joinClassNameWithSeparator(requestClass, builder, "_");
        return builder.append(paymentContext).append(email).toString();
    }
}
