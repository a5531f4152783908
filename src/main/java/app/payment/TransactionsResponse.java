package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.app.mot.purchase.MultiTypeDispatcher;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

import org.apache.thrift.TBase;

/**
 * Parses the transactions reply into a list built by mapToList.
 */
public class TransactionsResponse extends AbstractThriftHandler {
    public ArrayList transactions;

    public TransactionsResponse() {
        super(MVTransactionsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        com.cytadex.payment.protocol.TransactionsRequest request = (com.cytadex.payment.protocol.TransactionsRequest) context;
        MVTransactionsResponse response = (MVTransactionsResponse) tBase;
        // Each entry goes through MultiTypeDispatcher(15); the list replaces any earlier value.
        this.transactions = CollectionConverters.mapToList(response.transactions,
                null, new MultiTypeDispatcher(15));
    }
}
