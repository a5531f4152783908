/*
 * Server request for fetching deposit instructions, with its response parsed by
 * GetDepositInstructionsResponseHandler. call runs executeRequest, so the request can be used as a
 * Callable, and the constructor forwards every argument unchanged to ServerRequest.
 */
package app.payment.deposit;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsRequest;

import app.bridge.ServerRequest;

import java.util.concurrent.Callable;

public final class GetDepositInstructionsRequest extends ServerRequest<GetDepositInstructionsRequest, GetDepositInstructionsResponseHandler, MVGetDepositInstructionsRequest> implements Callable {
    @Override
    public final Object call() throws Exception {
        return executeRequest();
    }

    public GetDepositInstructionsRequest(RequestContext context, int serverPathId, int apiPathId, boolean secured, Class responseClass) {
        super(context, serverPathId, apiPathId, secured, responseClass);
    }
}
