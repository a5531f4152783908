/*
 * Wraps a server request for transaction history and exposes it as a Callable whose result is the
 * response's transactions field; a nested enum supplies the service path resource for each history
 * domain.
 */
package com.cytadex.payment.protocol;

import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsRequest;

import app.bridge.ServerRequest;

import app.payment.TransactionsResponse;

import java.util.concurrent.Callable;

/**
 * A request for loading transaction history from the server.
 */
public final class TransactionsRequest extends ServerRequest<TransactionsRequest, TransactionsResponse, MVTransactionsRequest> implements Callable {
    public TransactionsRequest(RequestContext requestContext, int servicePath, int subPath, boolean ignoreCache, Class responseClass) {
        super(requestContext, servicePath, subPath, ignoreCache, responseClass);
    }

    /**
     * Returns only the transactions field of the response from getResponse, so code running this
     * as a Callable receives that field rather than the whole response.
     */
    @Override
    public Object call() throws Exception {
        return getResponse().transactions;
    }

    /**
     * The server whose transaction history is loaded, each bound to its service path resource.
     */
    public static enum TransactionsDomain {
        TICKETING(StringIds.api_path_tx_history),
        MOT(StringIds.api_path_mot_transaction_history);

        private final int servicePath;

        TransactionsDomain(int servicePath) {
            this.servicePath = servicePath;
        }

        /**
         * Static accessor for the domain's string resource id; for example, TICKETING gives
         * StringIds.api_path_tx_history.
         */
        public static int getServicePath(TransactionsDomain domain){
            return domain.servicePath;
        }
    }
}
