/*
 * Sends an empty message to whichever server and API path the caller names; the response class is
 * passed straight through to the base request.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;

/**
 * Server request for calling an empty payment API request.
 */
public final class PaymentEmptyRequest extends ServerRequest<PaymentEmptyRequest, BitConsentStatusResponseParser, MVEmptyRequest> {
    public PaymentEmptyRequest(RequestContext context, int serverPath, int apiPath, boolean secured,
                               Class<?> responseClazz) {
        super(context, serverPath, apiPath, secured, responseClazz);
        // The message is always empty, so the endpoint alone decides what the call does.
        this.protocolRequest = new MVEmptyRequest();
    }
}
