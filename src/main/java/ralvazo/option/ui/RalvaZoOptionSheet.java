/*
 * Shows a bottom-sheet dialog that lists a RalvaZoOption's items so the user can pick one, and
 * logs an impression analytics event when it starts. ActionSheetFragment opens it as a child
 * fragment and passes the option and the currently shown item as arguments. ItemsAdapter binds one
 * row per item and marks the row equal to the shown item. A row click hands that item to the
 * parent's showItem and dismisses the sheet, while cancel dismisses without changing anything.
 */
package ralvazo.option.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvent;
import app.collections3.CollectionUtils2;
import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.util.Preconditions2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption;
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem;

import adapters.DividerDecoration;
import ui.recycler.SparseViewHolder;

import java.util.List;

public class RalvaZoOptionSheet extends ActivityBoundFragment<CytadexActivity> {

    public RalvaZoOptionSheet() {
        super(CytadexActivity.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default dialog with a BottomSheetDialog, so the view from onCreateView
        // appears as a sheet anchored to the bottom of the screen.
        return new BottomSheetDialog(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.trip_addtion_option_action_sheet_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible again, for example after returning
        // from another screen, so one sheet can log more than one impression.
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.addAttribute(AnalyticsAttributeKey.TYPE, "trip_addition_option_action_sheet_impression");
        submitEvent(builder.build());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both "ralvaZo" and "selectedItem" are expected in the arguments. The adapter
        // rejects a null selected item.
        Bundle args = requireArguments();
        RalvaZoOption ralvaZo = args.getParcelable("ralvaZo");
        RalvaZoOptionItem selectedItem = args.getParcelable("selectedItem");

        List<RalvaZoOptionItem> items = ralvaZo.items;

        // Nothing to choose from
        if (CollectionUtils2.isNullOrEmpty(items)) {
            // dismissAllowingStateLoss does not throw if the fragment manager has already saved
            // its state, which can happen because this runs during view creation.
            dismissAllowingStateLoss();
            return;
        }

        ListItemView headline = (ListItemView) view.findViewById(ViewIds.headline);
        headline.setTitle(ralvaZo.title);
        headline.setSubtitle(ralvaZo.subtitle);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(app.resources.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Draws a horizontal divider between the rows.
        recyclerView.addItemDecoration(new DividerDecoration(requireContext(), DrawableIds.divider_horizontal));
        recyclerView.setAdapter(new ItemsAdapter(items, selectedItem));

        Button cancelButton = (Button) view.findViewById(ViewIds.cancel);

        // Dismissing without calling showItem leaves the parent's shown item unchanged.
        cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * An inner, non-static class, so its click handler can reach getParentFragment and dismiss on
     * the enclosing sheet.
     */
    public final class ItemsAdapter extends RecyclerView.Adapter {
        @NonNull
        public final RalvaZoOptionItem selectedItem;
        @NonNull
        public final List<RalvaZoOptionItem> items;

        public ItemsAdapter(@NonNull List<RalvaZoOptionItem> items, @NonNull RalvaZoOptionItem selectedItem) {
            Preconditions2.checkNotNull(items, "items");
            this.items = items;
            Preconditions2.checkNotNull(selectedItem, "selectedItem");
            this.selectedItem = selectedItem;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SparseViewHolder viewHolder = (SparseViewHolder) holder;
            // The mark below compares items with equals, not identity, so it depends on how
            // RalvaZoOptionItem defines equality.
            RalvaZoOptionItem item = items.get(position);

            ListItemView itemView = (ListItemView) viewHolder.itemView;
            // A click on any row, including the one already marked, calls showItem and closes the
            // sheet; if the parent is not an ActionSheetFragment, the click only dismisses.
            itemView.setOnClickListener(v -> {
                // The choice goes to the action sheet that opened the picker.
                if (getParentFragment() instanceof ActionSheetFragment) {
                    ((ActionSheetFragment) getParentFragment()).showItem(item);
                }
                dismiss();
            });

            itemView.setTitle(item.name);
            itemView.setSubtitle(item.description);
            itemView.setIcon(item.image);
            if (item.colorScheme != null) {
                itemView.setIconTintTheme(item.colorScheme.colorAttrId);
            }
            // The accessory marks the currently selected item
            itemView.getAccessoryView().setVisibility(item.equals(selectedItem) ? View.VISIBLE : View.GONE);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.trip_addition_option_action_sheet_list_item, parent, false);
            return new SparseViewHolder(view);
        }
    }
}
