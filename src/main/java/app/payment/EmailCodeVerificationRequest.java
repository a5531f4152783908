/*
 * Sends a user-entered email verification code with its payment context for checking. Both strings
 * are checked and kept in public fields; EmailCodeVerificationResponseParser turns the reply into
 * account info.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationRequest;

/**
 * A Request for verifying an email code
 */
public final class EmailCodeVerificationRequest extends ServerRequest<EmailCodeVerificationRequest, EmailCodeVerificationResponseParser, MVEmailCodeVerificationRequest> {

    @NonNull
    public final String paymentContext;
    @NonNull
    public final String code;

    public EmailCodeVerificationRequest(@NonNull RequestContext context, @NonNull String paymentContext, @NonNull String code) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_email_verification, true, EmailCodeVerificationResponseParser.class);

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        Preconditions2.checkNotNull(code, "code");
        this.code = code;

        // Argument order is paymentContext then code, whereas EmailVerificationRequest's message
        // takes its email before its payment context.
        this.protocolRequest = new MVEmailCodeVerificationRequest(paymentContext, code);
    }
}
