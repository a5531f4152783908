/*
 * Shows one chosen item of a RalvaZoOption in a single list row and reports that choice as the
 * purchase result. onViewCreated reads the option from the "ralvaZo" argument and picks the item
 * to show. showItem renders that item, records it in selectedItem, and makes the row open a
 * RalvaZoOptionSheet as a child dialog. The dialog calls showItem back with the user's pick, and
 * buildResult turns selectedItem into a RalvaZoOptionResult.
 */
package ralvazo.option.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.ticketing4.TicketPurchaseResultBase;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.ticketing.purchase.itinerary.additions.RalvaZoResult;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionResult;

import java.util.List;

public class ActionSheetFragment extends TicketPurchaseResultBase {

    public RalvaZoOption option;
    public ListItemView itemView;
    public RalvaZoOptionItem selectedItem;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.trip_addition_option_action_sheet_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated fragment restores the user's pick rather than the option's
        // default; onViewCreated reads it back under the same key.
        outState.putParcelable("selectedItem", selectedItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemView = (ListItemView) view.findViewById(ViewIds.list_item);
        option = requireArguments().getParcelable("ralvaZo");

        List<RalvaZoOptionItem> items = option.items;
        // The order of preference is the saved state first, then the field, which an earlier
        // showItem set if the view is rebuilt without saved state, and only then the fallbacks
        // below.
        RalvaZoOptionItem selectedItem = null;
        if (savedInstanceState != null) {
            selectedItem = savedInstanceState.getParcelable("selectedItem");
        } else {
            selectedItem = this.selectedItem;
        }

        // Fall back to the option's selected item, then to the first item
        if (selectedItem == null && items != null) {
            for (RalvaZoOptionItem item : items) {
                // Compares ids with equals, so a null option.note matches no item and the search
                // falls through to the first item.
                if (item.id.equals(option.note)) {
                    selectedItem = item;
                    break;
                }
            }
        }

        if (selectedItem == null) {
            selectedItem = CollectionUtils2.first(items);
        }

        // With no item at all the row stays unbound and gets no click listener, so the picker
        // cannot be opened.
        if (selectedItem != null) {
            showItem(selectedItem);
        }
    }

    @NonNull
    @Override
    public RalvaZoResult buildResult() {
        // showItem sets selectedItem; an option with no items leaves it null, and the result then
        // carries a null item id, as IndicatorSheetFragment's does with no selection.
        return new RalvaZoOptionResult(option.id, option.analyticKey, selectedItem != null ? selectedItem.id : null);
    }

    public final void showItem(@NonNull RalvaZoOptionItem item) {
        selectedItem = item;

        itemView.setTitle(item.name);
        itemView.setSubtitle(item.description);
        itemView.setIcon(item.image);
        if (item.colorScheme != null) {
            itemView.setIconTintTheme(item.colorScheme.colorAttrId);
        }

        // The listener captures this item, so the picker marks the item shown when the row was
        // last bound; each showItem call replaces the listener.
        itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // These keys match the ones RalvaZoOptionSheet.onViewCreated reads.
            args.putParcelable("ralvaZo", option);
            args.putParcelable("selectedItem", item);
            RalvaZoOptionSheet sheet = new RalvaZoOptionSheet();
            sheet.setArguments(args);
            // The picker belongs to this fragment, which takes its choice (showItem).
            sheet.show(getChildFragmentManager(), "trip_addition_picker_dialog_fragment");
        });
    }
}
