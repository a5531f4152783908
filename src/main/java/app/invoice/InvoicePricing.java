package app.invoice;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.invoices.model.InvoicePeriod;
import com.cytadex.util.CurrencyAmount;

/**
 * Represents the pricing of an invoice.
 */
public final class InvoicePricing {

    /**
     * The price for the {@link #period}.
     */
    @NonNull
    public final CurrencyAmount price;

    /**
     * The full price for the {@link #period}.
     */
    @NonNull
    public final CurrencyAmount fullPrice;

    /**
     * The period for this pricing.
     */
    @NonNull
    public final InvoicePeriod period;

    /**
     * The duration of the {@link #period}.
     */
    public final long durationMs;

    /**
     * Price, full price and period must be non-null; durationMs is stored unchecked, so zero or
     * negative values are accepted.
     */
    public InvoicePricing(@NonNull CurrencyAmount price, @NonNull CurrencyAmount fullPrice, @NonNull InvoicePeriod period, long durationMs) {
        Preconditions2.checkNotNull(price, "price");
        this.price = price;
        Preconditions2.checkNotNull(fullPrice, "fullPrice");
        this.fullPrice = fullPrice;
        Preconditions2.checkNotNull(period, "period");
        this.period = period;
        this.durationMs = durationMs;
    }
}
