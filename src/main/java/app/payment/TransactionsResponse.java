/*
 * Turns a parsed MVTransactionsResponse into a raw list of Transaction objects. The name, time and
 * amount are always taken from each entry. The image, receipt URL and full amount are converted
 * only when set, and are null otherwise.
 */
package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.image.ImageConverter;
import com.cytadex.payment.history.Transaction;
import com.telmezo.cytadex.protocol.ticketingV2.MVTransactionsResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolConverters;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;

import org.apache.thrift.TBase;

public class TransactionsResponse extends AbstractThriftHandler {
    public ArrayList transactions;

    public TransactionsResponse() {
        super(MVTransactionsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        // The context is cast to the TransactionsRequest in com.cytadex.payment.protocol, not to a
        // class in this package.
        com.cytadex.payment.protocol.TransactionsRequest request = (com.cytadex.payment.protocol.TransactionsRequest) context;
        MVTransactionsResponse response = (MVTransactionsResponse) tBase;
        // Each entry becomes a Transaction; the list replaces any earlier value.
        this.transactions = CollectionConverters.mapToList(response.transactions,
                null, convert -> new Transaction(
                        convert.isSetImage() ? ImageConverter.toImageFromProto(convert.image) : null,
                        convert.name,
                        convert.time,
                        ProtocolConverters.toCurrencyAmount(convert.amount),
                        convert.isSetReceiptUrl() ? convert.receiptUrl : null,
                        convert.isSetFullAmount() ? ProtocolConverters.toOptionalCurrencyAmount(convert.fullAmount) : null));
    }
}
