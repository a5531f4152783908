/*
 * Builds an InvoiceSummary from a billing statement response. The upcoming statement becomes
 * invoice pricing and past statements become Invoice objects. A flag records whether any past
 * invoice has a status other than approved or pending approval.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.collections3.CollectionConverters;
import app.invoice.InvoicePricing;
import app.invoice.InvoiceSummary;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.metroentities.ConverterFunction;
import com.cytadex.payment.invoices.model.Invoice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingStatementResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class BillingInfoResponseParser extends AbstractThriftHandler {
    public InvoiceSummary billingStatement;

    public BillingInfoResponseParser() {
        super(MVPTBBillingStatementResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVPTBBillingStatementResponse response = (MVPTBBillingStatementResponse) base;
        InvoicePricing upcomingStatement = EnumConverters.toInvoicePricing(response.upcomingStatement);

        List pastStatements = response.pastStatement;
        // Past statements are mapped element by element with the shared converter function; the
        // resulting list feeds both the status scan and the summary.
        ArrayList<Invoice> pastInvoices = CollectionConverters.mapToList(pastStatements, null, new ConverterFunction(17));

        // Stays false for an empty list; the loop below stops at the first invoice whose status is
        // neither APPROVED nor PENDING_APPROVAL, e.g. statuses [APPROVED, PENDING_APPROVAL, X] set
        // it at the third element.
        boolean pendingInvoices = false;
        for (Invoice invoice : pastInvoices) {
            if (invoice.status != Invoice.Status.APPROVED && invoice.status != Invoice.Status.PENDING_APPROVAL) {
                pendingInvoices = true;
                break;
            }
        }

        this.billingStatement = new InvoiceSummary(upcomingStatement, pastInvoices, pendingInvoices);
    }
}
