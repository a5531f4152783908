/*
 * Groups one pricing with the invoices it applies to and whether they recur.
 */
package app.invoice;

import androidx.annotation.NonNull;

import com.cytadex.payment.invoices.model.Invoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A summary of {@link Invoice}s together with their {@link app.invoice.InvoicePricing}.
 */
public final class InvoiceSummary {

    @NonNull
    public final InvoicePricing pricing;

    @NonNull
    public final List<Invoice> invoices;

    public final boolean isRecurring;

    public InvoiceSummary(@NonNull InvoicePricing pricing, @NonNull ArrayList<Invoice> invoices, boolean isRecurring) {
        this.pricing = pricing;
        // The list is wrapped, not copied: later changes to the passed list still show through,
        // while this field cannot be used to change it.
        this.invoices = Collections.unmodifiableList(invoices);
        this.isRecurring = isRecurring;
    }
}
