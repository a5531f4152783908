/*
 * Shows a headline and a list of a RalvaZoOption's items in which at most one row is checked, and
 * reports the checked item as the purchase result. IndicatorAdapter holds the items and the
 * checked position, and each row's SelectIndicatorListener moves that position and refreshes the
 * affected rows. The fragment builds the adapter once in onViewCreated and reads its
 * selectedPosition in onSaveInstanceState and buildResult. RecyclerView.NO_POSITION means no row
 * is checked.
 */
package ralvazo.option.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.ticketing4.TicketPurchaseResultBase;
import app.util.Preconditions2;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionResult;

import ui.recycler.SparseViewHolder;

import java.util.List;

public class IndicatorSheetFragment extends TicketPurchaseResultBase {

    public RalvaZoOption option;
    /**
     * Kept across view re-creation: onViewCreated builds a new adapter only while this is null, so
     * a rebuilt view keeps the user's checked row.
     */
    public IndicatorAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.trip_addition_option_indicatiors_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a position, not an item id, so the value only makes sense against the same items
        // list in the same order.
        outState.putInt("selectedPosition", adapter.selectedPosition);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        option = args.getParcelable("ralvaZo");

        ListItemView headline = (ListItemView) view.findViewById(ViewIds.headline);
        headline.setTitle(option.title);
        headline.setSubtitle(option.subtitle);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(app.core.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        if (adapter == null) {
            List<RalvaZoOptionItem> items = option.items;
            String selectedId = option.note;
            // Preselect the item whose id matches the option's selected id
            int selectedPosition = RecyclerView.NO_POSITION;
            if (selectedId != null) {
                // For example, items with ids a, b and c and a note of "b" give position 1; a note
                // that matches no id, or a null note, leaves NO_POSITION and no row is checked.
                for (int i = 0, size = items.size(); i < size; i++) {
                    RalvaZoOptionItem item = items.get(i);
                    if (item.id.equals(selectedId)) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            adapter = new IndicatorAdapter(items, selectedPosition);
        }

        if (savedInstanceState != null) {
            // Saved state overrides the preselection, and the default argument keeps the current
            // position when the key is absent.
            adapter.selectedPosition = savedInstanceState.getInt("selectedPosition", adapter.selectedPosition);
        }

        recyclerView.setAdapter(adapter);
    }

    @NonNull
    @Override
    public RalvaZoResult buildResult() {
        int selectedPosition = adapter.selectedPosition;
        // NO_POSITION, meaning the user never checked a row and nothing was preselected, gives a
        // null item id in the result.
        RalvaZoOptionItem item = selectedPosition != RecyclerView.NO_POSITION ? adapter.items.get(selectedPosition) : null;
        String itemId = (item != null) ? item.id : null;
        return new RalvaZoOptionResult(option.id, option.analyticKey, itemId);
    }

    /**
     * selectedPosition is public and mutable so that SelectIndicatorListener can change it
     * directly; the adapter only reads it while binding rows.
     */
    public static final class IndicatorAdapter extends RecyclerView.Adapter {
        @NonNull
        public final List<RalvaZoOptionItem> items;
        public int selectedPosition;

        public IndicatorAdapter(@NonNull List<RalvaZoOptionItem> items, int selectedPosition) {
            Preconditions2.checkNotNull(items, "items");
            this.items = items;
            this.selectedPosition = selectedPosition;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            SparseViewHolder holder1 = (SparseViewHolder) holder;
            RalvaZoOptionItem item = items.get(position);

            ListItemView itemView = (ListItemView) holder1.itemView;
            // Rows are recycled, so the checked state is set on every bind, both on and off, or a
            // reused row could keep a stale check.
            itemView.setChecked(selectedPosition == position);
            itemView.setTitle(item.name);
            itemView.setSubtitle(item.description);
            itemView.setIcon(item.image);
            if (item.colorScheme != null) {
                itemView.setIconTintTheme(item.colorScheme.colorAttrId);
            }
            // A new listener is created on each bind, which ties the row to the position it is
            // bound to now.
            itemView.setOnClickListener(new SelectIndicatorListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trip_addition_option_indicators_list_item, parent, false);
            return new SparseViewHolder(view);
        }
    }
}
