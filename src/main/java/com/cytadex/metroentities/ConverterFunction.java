package com.cytadex.metroentities;

import app.bridge.ProtocolConverters;
import app.collections3.Converter;
import app.payment.EnumConverters;

import com.cytadex.payment.invoices.model.Invoice;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingFinalizedStatement;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPaymentStatus;

/**
 * A past billing statement as an invoice (the billing info answer's kind, 17, of the conversions
 * merged under this name; the others belong to screens that are not part of the app). An unlisted
 * payment status raises IllegalStateException rather than yielding a default.
 */
public final class ConverterFunction implements Converter<MVPTBBillingFinalizedStatement, Invoice, RuntimeException> {

    public ConverterFunction(int kind) {
    }

    @Override
    public Invoice convert(MVPTBBillingFinalizedStatement invoice) {
        MVPTBBillingPaymentStatus status = invoice.status;
        Invoice.Status invoiceStatus;
        if (status == MVPTBBillingPaymentStatus.Notprocessed) {
            invoiceStatus = Invoice.Status.NOT_PROCESSED;
        } else if (status == MVPTBBillingPaymentStatus.PendingApproval) {
            invoiceStatus = Invoice.Status.PENDING_APPROVAL;
        } else if (status == MVPTBBillingPaymentStatus.Approved) {
            invoiceStatus = Invoice.Status.APPROVED;
        } else if (status == MVPTBBillingPaymentStatus.Cancelled) {
            invoiceStatus = Invoice.Status.CANCELLED;
        } else if (status == MVPTBBillingPaymentStatus.Rejected) {
            invoiceStatus = Invoice.Status.REJECTED;
        } else {
            throw new IllegalStateException("Unknown payment status: " + status);
        }
        return new Invoice(ProtocolConverters.toCurrencyAmount(invoice.price), invoice.documentUrl,
                EnumConverters.toInvoicePeriod(invoice.period), invoiceStatus, invoice.calculationTime);
    }
}
