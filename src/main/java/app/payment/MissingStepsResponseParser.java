/*
 * Converts the missing-registration-steps reply into PaymentRegistrationInstructions held in a
 * public field. When the response has no missing-steps field set, instructions is null instead of
 * converted.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationStepsResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class MissingStepsResponseParser extends AbstractThriftHandler {
    public PaymentRegistrationInstructions instructions;

    public MissingStepsResponseParser() {
        super(MVMissingPaymentRegistrationStepsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVMissingPaymentRegistrationStepsResponse response = (MVMissingPaymentRegistrationStepsResponse) base;
        // Same isSet-then-convert pattern as BitConsentStatusResponseParser and
        // AlternateAuthProviderResponseParser.
        instructions = response.isSetMissingSteps() ? EnumConverters.toRegistrationInstructions(response.missingSteps) : null;
    }
}
