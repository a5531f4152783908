package com.cytadex.ticketing.purchase.filter;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The filters a ticket purchase was narrowed by (such as its origin and destination stations), as
 * labels and their values, read by index: the value of labels[i] is values[i].
 */
public final class PurchaseFilters {

    @NonNull
    public final List<String> labels;

    @NonNull
    public final List<String> values;

    public PurchaseFilters(@NonNull List<String> labels, @NonNull List<String> values) {
        this.labels = labels;
        this.values = values;
    }
}
