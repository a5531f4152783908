/*
 * Fills one transaction-history row: each Transaction is drawn into a ListItemView with its icon,
 * name, formatted time and a PriceView showing amount and fee.
 */
package app.payment.history;

import androidx.annotation.NonNull;

import app.util.TextUtilities;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.history.Transaction;
import com.cytadex.util.time.TimeUtils;
import com.cytadex.view.PriceView;

import java.util.List;

import ui.recycler.ItemListAdapter;
import ui.recycler.SparseViewHolder;

public final class TransactionListAdapter extends ItemListAdapter<Transaction> {
    @Override
    public final void bindItem(@NonNull SparseViewHolder sparseViewHolder, Transaction transaction) {
        ListItemView listItemView = (ListItemView) sparseViewHolder.itemView;
        // Rows can be clicked only when TextUtilities.isEmpty2 does not report the transaction's
        // reference as empty.
        listItemView.setClickable(!TextUtilities.isEmpty2(transaction.reference));
        listItemView.setIcon(transaction.image);
        listItemView.setTitle(transaction.name);
        listItemView.setSubtitle(TimeUtils.formatDateTime(listItemView.getContext(), transaction.timestamp));
        // The row's accessory view must be a PriceView, or this cast throws ClassCastException; no
        // third price is passed.
        PriceView priceView = (PriceView) listItemView.getAccessoryView();
        priceView.setPrices(transaction.amount, transaction.fee, null);
    }

    public TransactionListAdapter(List list, int i, ItemListAdapter.ItemSelectionListener itemSelectionListener) {
        super(list, i, itemSelectionListener);
    }
}
