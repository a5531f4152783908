/*
 * Requests a verification code for a phone number during payment registration. The payment
 * context, calling code and number are checked and stored. The number and calling code go into the
 * message constructor, and the payment context is assigned to the message afterwards. cacheKey is
 * built from hash codes of all three values, so the raw phone number does not appear in the key.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;
import app.strings.ClassNames;
import app.util.Preconditions2;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationGenerateVerificationCodeRequest;

/**
 * Server request that generates a verification code for a provided phone number.
 */
public final class GenerateVerificationCodeRequest extends ServerRequest<GenerateVerificationCodeRequest, GenerateVerificationCodeResult, MVPaymentRegistrationGenerateVerificationCodeRequest> {
    @NonNull
    public final String paymentContext;
    @NonNull
    public final String callingCode;
    @NonNull
    public final String phoneNumber;

    public GenerateVerificationCodeRequest(@NonNull RequestContext context, @NonNull String paymentContext, String callingCode, @NonNull String phoneNumber) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_update_phone_number, true, GenerateVerificationCodeResult.class);

        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;

        Preconditions2.checkNotNull(callingCode, "callingCode");
        this.callingCode = callingCode;

        Preconditions2.checkNotNull(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;

        // The message constructor takes the phone number before the calling code, the reverse of
        // this class's parameter order.
        MVPaymentRegistrationGenerateVerificationCodeRequest msg =
                new MVPaymentRegistrationGenerateVerificationCodeRequest(phoneNumber, callingCode);
        msg.paymentContext = paymentContext;

        this.protocolRequest = msg;
    }

    @Override
    @NonNull
    public final String cacheKey() {
        Class<GenerateVerificationCodeRequest> requestClass = GenerateVerificationCodeRequest.class;
        StringBuilder builder = new StringBuilder();
        ClassNames.joinClassNameWithSeparator(requestClass, builder, "_");
        return builder
                .append(paymentContext.hashCode())
                .append(callingCode.hashCode())
                .append(phoneNumber.hashCode()).toString();
    }
}
