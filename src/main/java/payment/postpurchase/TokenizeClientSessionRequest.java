/*
 * Builds the tokenize-client-session call for one clearance provider, with PaymentTemplate as the
 * handler that parses and validates the reply.
 */
package payment.postpurchase;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.core.CoreStringIds;
import app.payment.EnumConverters;
import app.resources.StringIds;

import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVTokenizeClientSessionRequest;

public final class TokenizeClientSessionRequest extends ServerRequest<TokenizeClientSessionRequest, PaymentTemplate, MVTokenizeClientSessionRequest> {
    @NonNull
    public final ClearanceProviderType clearanceProviderType;

    public TokenizeClientSessionRequest(@NonNull RequestContext requestContext, String str, @NonNull ClearanceProviderType clearanceProviderType) {
        super(requestContext, CoreStringIds.server_path_app_server_secured_url, StringIds.api_path_payment_tokenize_client_session, true, PaymentTemplate.class);
        this.clearanceProviderType = clearanceProviderType;
        MVTokenizeClientSessionRequest mVTokenizeClientSessionRequest = new MVTokenizeClientSessionRequest(EnumConverters.toProtocolClearanceProvider(clearanceProviderType));
        // A null payment context leaves the protocol field at its default instead of assigning
        // null.
        if (str != null) {
            mVTokenizeClientSessionRequest.paymentContext = str;
        }
        this.protocolRequest = mVTokenizeClientSessionRequest;
    }
}
