package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountResponse;

import java.io.IOException;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import org.apache.thrift.TBase;

/**
 * Parses the add-discount reply into a PaymentSummaryInfo that callers read after the response
 * arrives.
 */
public class AddPaymentDiscountResponse extends AbstractThriftHandler {
    public PaymentSummaryInfo paymentSummary;

    public AddPaymentDiscountResponse() {
        super(MVPaymentAddDiscountResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        // The cast ties this parser to AddPaymentDiscountRequest; another context type fails
        // with ClassCastException.
        AddPaymentDiscountRequest request = (AddPaymentDiscountRequest) context;
        MVPaymentAddDiscountResponse response = (MVPaymentAddDiscountResponse) tBase;
        // Overwrites any earlier summary, so the field reflects only the latest parse.
        this.paymentSummary = EnumConverters.toPaymentSummaryInfo(response.paymentSummary);
    }
}
