package com.cytadex.payment.invoices.model;

import androidx.annotation.NonNull;

import com.cytadex.util.CurrencyAmount;

/**
 * A past billing statement of the account: its price, the address of its document, the period it
 * covers, its payment status and when it was calculated.
 */
public final class Invoice {

    /** The payment status of an invoice. */
    public enum Status {
        NOT_PROCESSED, PENDING_APPROVAL, APPROVED, CANCELLED, REJECTED
    }

    @NonNull
    public final CurrencyAmount price;

    public final String documentUrl;

    @NonNull
    public final InvoicePeriod period;

    @NonNull
    public final Status status;

    public final long calculationTime;

    public Invoice(@NonNull CurrencyAmount price, String documentUrl, @NonNull InvoicePeriod period, @NonNull Status status, long calculationTime) {
        this.price = price;
        this.documentUrl = documentUrl;
        this.period = period;
        this.status = status;
        this.calculationTime = calculationTime;
    }
}
