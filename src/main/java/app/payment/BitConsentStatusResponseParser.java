/*
 * Reads a Bit consent status response into two public fields: whether consent is connected, and
 * the registration steps still missing, which stays null when the response does not set them.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.telmezo.cytadex.protocol.payments.MVPTBGetBitConsentStatusResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class BitConsentStatusResponseParser extends AbstractThriftHandler {
    public boolean bitConsentConnected;
    public PaymentRegistrationInstructions instructions;

    public BitConsentStatusResponseParser() {
        super(MVPTBGetBitConsentStatusResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVPTBGetBitConsentStatusResponse response = (MVPTBGetBitConsentStatusResponse) base;
        this.bitConsentConnected = response.isConnected;
        // Checked with isSetMissingSteps so an absent field maps to null without calling the
        // converter.
        this.instructions = response.isSetMissingSteps() ? EnumConverters.toRegistrationInstructions(response.missingSteps) : null;
    }
}
