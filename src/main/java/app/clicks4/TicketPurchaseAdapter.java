/*
 * Adapts sectioned ticket purchase data to a RecyclerView. Each section gets one header showing
 * the agency icon, name, applied filters and an optional balance, followed by its purchase items.
 * When the section carries an attribution image, one extra image row follows the items. Item rows
 * use view type 1 and are created and bound by a subclass, while the image row uses type 2 and is
 * handled here. Item rows carry their item as the view tag so the shared click listener can hand
 * it back to the subclass through onItemSelected, and taps on a header's change-filters control go
 * to onFilterChange.
 */
package app.clicks4;

import app.adapters.BaseItemAdapter;
import app.image.glide.ImageLoadHelper;
import app.resources7.LayoutIds;
import app.resources7.ThemeAttrs;
import app.resources7.TicketUtils;
import app.resources7.ViewIds;
import app.util.TextUtilities;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;

import ui.recycler.SparseViewHolder;

/**
 * Sectioned adapter of ticket purchase items, with a header per agency section.
 */
public abstract class TicketPurchaseAdapter<T> extends BaseItemAdapter {

    /**
     * Item click listener.
     */
    @NonNull
    public final View.OnClickListener itemClickListener = view -> onItemSelected((T) view.getTag());

    /**
     * One listener instance is shared by every header's change-filters view; it ignores which view
     * was tapped and just calls onFilterChange.
     */
    @NonNull
    public final View.OnClickListener changeFiltersListener = view -> onFilterChange();

    @Override
    public final int getItemViewType(int sectionIndex, int localItemPosition) {
        TicketPurchaseSection section = (TicketPurchaseSection) getSection(sectionIndex);
        // TicketPurchaseSection.getItemCount adds one slot when headerImage is set, so the last
        // local position is the image row; for example three items plus an image give a count of
        // 4, position 3 becomes type 2 and positions 0 to 2 stay type 1.
        if (section.headerImage != null && localItemPosition == section.getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public final boolean isValidViewType(int viewType) {
        // Only the two types produced by getItemViewType are accepted; createItemViewHolder and
        // bindViewHolder throw for anything else.
        return viewType == 1 || viewType == 2;
    }

    @Override
    public final void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, int sectionIndex, int localItemIndex) {
        SparseViewHolder viewHolder = (SparseViewHolder) holder;
        int viewType = viewHolder.getItemViewType();
        if (viewType == 1) {
            TicketPurchaseSection section = (TicketPurchaseSection) getSection(sectionIndex);
            // Type 1 is only returned for positions below items.size(), so this index always falls
            // inside the list.
            T item = (T) section.items.get(localItemIndex);
            // The tag has to be set here because itemClickListener reads the item back from the
            // clicked view instead of keeping per-row state.
            viewHolder.itemView.setTag(item);
            viewHolder.itemView.setOnClickListener(itemClickListener);
            bindItem(viewHolder, item);
        } else if (viewType == 2) {
            TicketPurchaseSection section = (TicketPurchaseSection) getSection(sectionIndex);
            ImageView imageView = viewHolder.findCachedView(ViewIds.image_view);
            // headerImage is non-null here because type 2 is only returned when the section has
            // one.
            ImageLoadHelper.requestViewDrawable(imageView, section.headerImage)
                    .n(0)
                    .g(0)
                    .into(imageView);
        } else {
            throw new IllegalStateException("Unsupported view type: " + viewType);
        }
    }

    @Override
    public final void bindHeader(@NonNull RecyclerView.ViewHolder holder, int sectionIndex) {
        SparseViewHolder viewHolder = (SparseViewHolder) holder;

        TicketPurchaseSection section = (TicketPurchaseSection) getSection(sectionIndex);

        ImageView agencyIconView = viewHolder.findCachedView(ViewIds.agency_icon);
        ImageLoadHelper.loadImage(agencyIconView, section.agencyIcon);

        UiUtils.setTextOrGone(viewHolder.findCachedView(ViewIds.agency_name), section.name);

        TextView appliedFiltersView = viewHolder.findCachedView(ViewIds.applied_filters);
        // setTextOrGone has to run before the change-filters view is handled, because that view
        // copies this view's resulting visibility and so hides whenever there is no filter
        // description.
        UiUtils.setTextOrGone(appliedFiltersView, TicketUtils.describeFilters(section.filters));

        View changeFiltersView = viewHolder.findCachedView(ViewIds.change_filters);
        changeFiltersView.setOnClickListener(changeFiltersListener);
        changeFiltersView.setVisibility(appliedFiltersView.getVisibility());

        FormatTextView balancePrice = viewHolder.findCachedView(ViewIds.balance_view);
        if (section.balance != null) {
            // The balance text gets one span over its full length with the small strong body
            // appearance and on-surface colour before it is passed as an argument to the formatted
            // view.
            CharSequence balanceValue = new SpannableStringBuilder(section.balance.toString());
            ((Spannable) balanceValue).setSpan(TextUtilities.createTextAppearanceSpan(balancePrice.getContext(),
                    ThemeAttrs.textAppearanceBodySmallStrong, ThemeAttrs.colorOnSurface),
                    0, balanceValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            balancePrice.setSpannedArguments(balanceValue);
            balancePrice.setVisibility(View.VISIBLE);
        } else {
            // Hiding explicitly matters because a recycled header holder may still show a previous
            // section's balance.
            balancePrice.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 1) {
            // Item rows come from the subclass, which decides their layout and fills them in
            // bindItem.
            itemView = createItemView(parent);
        } else if (viewType == 2) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.purchase_ticket_attribution_list_item, parent, false);
        } else {
            throw new IllegalStateException("Unsupported view type: " + viewType);
        }
        return new SparseViewHolder(itemView);
    }

    @Override
    public final RecyclerView.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent, int headerViewType) {
        View headerView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.purchase_ticket_selection_header, parent, false);
        return new SparseViewHolder(headerView);
    }

    public abstract void onFilterChange();

    @NonNull
    public abstract View createItemView(@NonNull ViewGroup parent);

    /**
     * Called from bindViewHolder after the row's tag and click listener are set, so the subclass
     * only fills in the item's content.
     */
    public abstract void bindItem(@NonNull SparseViewHolder holder, @NonNull T item);

    public abstract void onItemSelected(@NonNull T item);
}
