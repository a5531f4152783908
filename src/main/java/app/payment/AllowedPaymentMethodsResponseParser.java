/*
 * Turns the allowed-payment-methods Thrift response into a PaymentSummaryInfo kept in a public
 * field, which AllowedPaymentMethodsRequest.call reads after sending.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.confirmation.summary.PaymentSummaryInfo;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class AllowedPaymentMethodsResponseParser extends AbstractThriftHandler {
    /**
     * Null until onResponseParsed has run.
     */
    public PaymentSummaryInfo paymentSummary;

    public AllowedPaymentMethodsResponseParser() {
        // Registers the Thrift response type; the cast in onResponseParsed relies on base being
        // this class.
        super(MVGetAllowedPaymentMethodsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        this.paymentSummary = EnumConverters.toPaymentSummaryInfo(((MVGetAllowedPaymentMethodsResponse) base).paymentSummary);
    }
}
