/*
 * Binds a list of TypedItem rows, built by the caller, to a RecyclerView. getItemViewType reports
 * each item's type, and onCreateViewHolder inflates the header layout for type 1 and the invoice
 * row layout for any other type. onBindViewHolder fills only rows whose type equals
 * AccountInvoicesActivity.NO_TYPE and casts their value to Invoice. The list is stored without
 * copying, so the caller must notify the adapter after changing it.
 */
package com.cytadex.payment.invoices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.invoices.model.Invoice;
import com.cytadex.util.time.TimeUtils;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

/**
 * The invoices screen's list: the recurring-billing header (type 1) first when the account is billed
 * periodically, then one row an invoice (type 0): when it was calculated, its status and price. A row
 * with a document opens it.
 */
public final class InvoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final Context context;

    @NonNull
    private final List<TypedItem> items;

    public InvoicesAdapter(@NonNull Context context, @NonNull List<TypedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1 gets the invoice row layout, including types that the binder then
        // leaves empty.
        int layout = viewType == 1 ? R.layout.invoices_recurring_header : R.layout.invoice_list_item;
        // ViewHolder is abstract, hence the empty anonymous subclass. It keeps no child views, so
        // binding works on holder.itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypedItem item = items.get(position);
        // Header rows have a static layout and nothing to bind. The casts below require each
        // NO_TYPE item to hold an Invoice and the row layout's root to be a ListItemView.
        if (item.type != AccountInvoicesActivity.NO_TYPE) {
            return;
        }
        Invoice invoice = (Invoice) item.value;
        ListItemView itemView = (ListItemView) holder.itemView;
        itemView.setTitle(TimeUtils.formatDate(context, invoice.calculationTime));
        // This shows the enum constant's raw name, for example PENDING_APPROVAL, not a localized
        // text.
        itemView.setSubtitle(invoice.status.name());
        itemView.setAccessoryText(invoice.price.toString());
        // The listener is reset on every bind, to null when there is no document, so a recycled
        // row never keeps the previous invoice's click.
        itemView.setOnClickListener(invoice.documentUrl == null ? null
                : (View view) -> context.startActivity(WebViewActivity.createIntent(context, null, invoice.documentUrl)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row of the list: its type and what it shows. */
    public static final class TypedItem {

        /**
         * getItemViewType reads this. 1 marks the header, and NO_TYPE marks an invoice row.
         */
        public final int type;

        /**
         * An Invoice on invoice rows. Nothing reads it on the header.
         */
        public final Object value;

        public TypedItem(int type, Object value) {
            this.type = type;
            this.value = value;
        }
    }
}
