/*
 * Sends an external payment action whose endpoints and response class the caller supplies, and as
 * a Callable returns the account parsed by its response parser.
 */
package app.payment;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentExternalActionRequest;

import java.util.concurrent.Callable;

public final class ExternalActionRequest extends ServerRequest<ExternalActionRequest, ExternalActionResponseParser, MVPaymentExternalActionRequest>
        implements Callable {

    @Override
    public final Object call() throws Exception {
        // Returns the account field of the parser that sendRequest hands back.
        return sendRequest().account;
    }

    // Unsupported constructor: always fails.
    public ExternalActionRequest() {
        super(null, 0, 0, false, null);
        throw null;
    }

    /**
     * Unlike the other requests here, this constructor sets no protocol message.
     */
    public ExternalActionRequest(RequestContext context, int serverPath, int apiPath, boolean secured, Class responseClazz) {
        super(context, serverPath, apiPath, secured, responseClazz);
    }
}
