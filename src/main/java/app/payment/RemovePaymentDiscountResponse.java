/*
 * Reads a parsed MVPaymentRemoveDiscountResponse and stores the converted payment summary in the
 * public paymentSummary field. RemovePaymentDiscountRequest.call reads that field.
 */
package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentRemoveDiscountResponse;

import java.io.IOException;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import org.apache.thrift.TBase;

public class RemovePaymentDiscountResponse extends AbstractThriftHandler {
    public PaymentSummaryInfo paymentSummary;

    public RemovePaymentDiscountResponse() {
        super(MVPaymentRemoveDiscountResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        RemovePaymentDiscountRequest request = (RemovePaymentDiscountRequest) context;
        MVPaymentRemoveDiscountResponse response = (MVPaymentRemoveDiscountResponse) tBase;
        // Replaces any earlier summary with one converted from the response.
        this.paymentSummary = EnumConverters.toPaymentSummaryInfo(response.paymentSummary);
    }
}
