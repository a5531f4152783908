/*
 * Server request for completing a deposit, with its response parsed as CompleteDepositResult. call
 * runs executeRequest, so the request can be handed to anything that runs a Callable. The
 * constructor passes every argument straight to ServerRequest.
 */
package app.payment.deposit;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVCompleteDepositRequest;

import app.bridge.ServerRequest;

import java.util.concurrent.Callable;

public final class CompleteDepositRequest extends ServerRequest<CompleteDepositRequest, CompleteDepositResult, MVCompleteDepositRequest> implements Callable {
    @Override
    public final Object call() throws Exception {
        return executeRequest();
    }

    public CompleteDepositRequest(RequestContext context, int serverPathId, int apiPathId, boolean secured, Class responseClass) {
        super(context, serverPathId, apiPathId, secured, responseClass);
    }
}
