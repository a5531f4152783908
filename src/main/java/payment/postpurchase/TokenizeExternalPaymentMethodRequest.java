/*
 * Assembles the tokenize-external-payment-method call from a provider, the WebInstruction's four
 * return URLs, a type string, optional payment instructions and an optional payment context, with
 * TokenizeExternalPaymentMethodProcessor handling the reply. As a Callable it can be run on an
 * executor, where call sends the request and yields the filled processor.
 */
package payment.postpurchase;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.payment.EnumConverters;
import app.resources.StringIds;
import app.util.TextUtilities;

import com.cytadex.payment.clearance.ClearanceProviderPaymentInstructions;
import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVPaymentProperties;
import com.telmezo.cytadex.protocol.payments.MVTokenizeExternalPaymentMethodRequest;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;

import java.util.Map;
import java.util.concurrent.Callable;

public final class TokenizeExternalPaymentMethodRequest extends ServerRequest<TokenizeExternalPaymentMethodRequest, TokenizeExternalPaymentMethodProcessor, MVTokenizeExternalPaymentMethodRequest> implements Callable<TokenizeExternalPaymentMethodProcessor> {
    /**
     * Kept so the processor can insist on a payment token whenever instructions were sent.
     */
    public final ClearanceProviderPaymentInstructions paymentInstructions;

    public TokenizeExternalPaymentMethodRequest(@NonNull RequestContext requestContext, @NonNull ClearanceProviderType clearanceProviderType, @NonNull WebInstruction webInstruction, String str, ClearanceProviderPaymentInstructions clearanceProviderPaymentInstructions, boolean z, String str2) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_tokenize_external, true, TokenizeExternalPaymentMethodProcessor.class);
        this.paymentInstructions = clearanceProviderPaymentInstructions;
        MVTokenizeReturnUrls mVTokenizeReturnUrls = new MVTokenizeReturnUrls(webInstruction.successUrl, webInstruction.failureUrl, webInstruction.rejectedUrl, webInstruction.canceledUrl);
        MVTokenizeExternalPaymentMethodRequest mVTokenizeExternalPaymentMethodRequest = new MVTokenizeExternalPaymentMethodRequest(EnumConverters.toProtocolClearanceProvider(clearanceProviderType), mVTokenizeReturnUrls, TextUtilities.toNonNullString(str));
        // Payment properties are built only from non-null instructions, so with null instructions
        // the flag z is not used.
        if (clearanceProviderPaymentInstructions != null) {
            MVCurrencyAmount s = app.bridge.ProtocolConverters.convertCurrencyAmount(clearanceProviderPaymentInstructions.amount);
            String str3 = clearanceProviderPaymentInstructions.description;
            String str4 = clearanceProviderPaymentInstructions.reference;
            Map<String, String> map = clearanceProviderPaymentInstructions.properties;
            MVPaymentProperties mVPaymentProperties = new MVPaymentProperties(s, str3, z, str4);
            // An empty map leaves the properties field unset; the transaction id and VAT amount
            // added in TaskCallbackAdapter make it non-empty on that path.
            if (!map.isEmpty()) {
                mVPaymentProperties.properties = map;
            }
            mVTokenizeExternalPaymentMethodRequest.paymentProperties = mVPaymentProperties;
        }
        // A null payment context leaves the field at its default.
        if (str2 != null) {
            mVTokenizeExternalPaymentMethodRequest.paymentContext = str2;
        }
        this.protocolRequest = mVTokenizeExternalPaymentMethodRequest;
    }

    @Override // java.util.concurrent.Callable
    public final TokenizeExternalPaymentMethodProcessor call() throws Exception {
        return sendRequest();
    }
}
