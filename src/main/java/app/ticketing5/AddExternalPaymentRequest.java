/*
 * Request type that links the MVAddExternalPaymentRequest Thrift message to
 * AddExternalPaymentHandler. Its constructor only forwards the context, queue, priority,
 * criticality flag and type to ServerRequest.
 */
package app.ticketing5;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.ticketingV2.MVAddExternalPaymentRequest;

import app.bridge.ServerRequest;

/**
 * Request for adding an external ticket payment.
 */
public final class AddExternalPaymentRequest extends ServerRequest<AddExternalPaymentRequest, AddExternalPaymentHandler, MVAddExternalPaymentRequest>
{

    public AddExternalPaymentRequest(RequestContext requestContext, int requestQueue, int priority, boolean isCritical, Class type) {
        super(requestContext, requestQueue, priority, isCritical, type);
    }
}
