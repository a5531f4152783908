/*
 * Parses the tokenize-external-payment-method reply into public fields: the reusable token,
 * redirect URL, return URLs converted to a WebInstruction, and the payment token. The reusable
 * token is kept only when the server marks the method to be added; otherwise it is null. If the
 * originating request carried payment instructions, a reply without a payment token is rejected.
 */
package payment.postpurchase;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.telmezo.cytadex.protocol.payments.MVTokenizeExternalPaymentMethodResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.payment.EnumConverters;

import java.io.IOException;

import org.apache.thrift.TBase;

public class TokenizeExternalPaymentMethodProcessor extends AbstractThriftHandler {
    public String paymentToken;
    public String redirectUrl;
    public String token;
    public WebInstruction webInstruction;

    public TokenizeExternalPaymentMethodProcessor() {
        super(MVTokenizeExternalPaymentMethodResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        // This cast ties the handler to replies for TokenizeExternalPaymentMethodRequest.
        TokenizeExternalPaymentMethodRequest tokenizeRequest = (TokenizeExternalPaymentMethodRequest) protocolContext;
        MVTokenizeExternalPaymentMethodResponse mVTokenizeExternalPaymentMethodResponse = (MVTokenizeExternalPaymentMethodResponse) tBase;
        this.token = mVTokenizeExternalPaymentMethodResponse.shouldAddPaymentMethod ? mVTokenizeExternalPaymentMethodResponse.token : null;
        this.redirectUrl = mVTokenizeExternalPaymentMethodResponse.redirectUrl;
        this.webInstruction = EnumConverters.toWebInstruction(mVTokenizeExternalPaymentMethodResponse.returnUrls);
        this.paymentToken = mVTokenizeExternalPaymentMethodResponse.paymentToken;
        // All fields are set before this check, so they hold the parsed values even when the
        // exception is thrown.
        if (tokenizeRequest.paymentInstructions != null && this.paymentToken == null) {
            throw new BadResponseException("Payment token can't be null when payment properties not null");
        }
    }
}
