package app.ticketing5;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.ticketingV2.MVExternalPaymentV2Request;

import app.bridge.ServerRequest;

/**
 * Request for an external ticket payment, answered with the payment data or the missing payment
 * registration steps (ExternalPaymentV2Handler).
 */
public final class ExternalPaymentV2Request extends ServerRequest<ExternalPaymentV2Request, ExternalPaymentV2Handler, MVExternalPaymentV2Request>
{
    public ExternalPaymentV2Request(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean hasBody, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, hasBody, responseClass);
    }
}
