/*
 * Shows search sections in a RecyclerView: a header per section, one row per location item, and
 * one extra row hosting the section's view when it has one. Header type 0 is a titled
 * ListItemView, and type 10 is a blank Space for untitled sections. Row type 11 is a FrameLayout
 * for the extra view, and other rows use the list item layout. Row binding stores the item, an
 * action and a running number as view tags. The shared click listener reads these back and passes
 * them to the activity's onLocationItemClick.
 */
package app.clicks3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityUtils;
import app.captions.CaptionUtils;
import app.collections3.CollectionUtils2;
import app.core.AttrRes;
import app.core.LayoutResources;
import app.core.MetroContext;
import app.core.StringIds;
import app.core.ViewIds;
import app.image.caption.ImageCaption;
import app.image.glide.ImageLoadHelper;
import app.ui.adapter.BaseItemAdapter;
import app.util.ImmutablePair;
import app.util.TextUtilities;
import ui.recycler.SparseViewHolder;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.ImagesOrTextsView;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.search.SearchAction;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.util.DistanceUtils;

import java.util.List;

public final class SearchLocationAdapter extends BaseItemAdapter {
    // Reads the item, action and position from the clicked view's tags and forwards them to the activity
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            SearchLocationItem2 locationItem = (SearchLocationItem2) view.getTag(ViewIds.view_tag_param1);
            SearchAction action = (SearchAction) view.getTag(ViewIds.view_tag_param2);
            Integer itemNumber = (Integer) view.getTag(ViewIds.view_tag_param3);
            // Views lacking any of the three tags are ignored, so a click on a view that was never
            // bound does nothing.
            if (!(locationItem == null || action == null || itemNumber == null)) {
                SearchLocationAdapter.this.activity.onLocationItemClick(locationItem, action, itemNumber.intValue(), view);
            }
        }
    };

    @NonNull
    public final SearchLocationActivity activity;

    @Override
    public final boolean isRowViewType(int viewType) {
        // Type 11, the extra-view row, is added to the row types the base class already knows.
        if (viewType == 11) {
            return true;
        }
        return super.isRowViewType(viewType);
    }

    @Override
    public final boolean isHeaderViewType(int viewType) {
        return viewType == 10 || viewType == 0;
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        SparseViewHolder viewHolder = (SparseViewHolder) holder;
        // Type 10 headers are blank spaces with nothing to bind.
        if (viewHolder.getItemViewType() != 10) {
            SearchSection searchSection = (SearchSection) getSection(section);
            CharSequence title = searchSection.title;
            ListItemView listItemView = (ListItemView) viewHolder.itemView;
            listItemView.setTitle(title);
            ImmutablePair<Integer, View.OnClickListener> accessoryPair = searchSection.accessory;
            if (accessoryPair != null) {
                // The pair's first value is handed to the list item as its accessory, and the
                // second becomes that accessory's click listener.
                listItemView.setAccessoryView(((Integer) accessoryPair.first).intValue());
                View accessoryView = listItemView.getAccessoryView();
                accessoryView.setOnClickListener((View.OnClickListener) accessoryPair.second);
                accessoryView.setContentDescription(accessoryView.getContext().getString(StringIds.voice_over_options));
                return;
            }
            // Cleared explicitly because a recycled header may still hold the accessory of the
            // section it showed before.
            listItemView.setAccessoryView(null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateRowViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        if (viewType == 11) {
            // An empty frame; onBindRowViewHolder later moves the section's own view into it.
            view = new FrameLayout(parent.getContext());
            view.setLayoutParams(UiUtils.matchParentLayoutParams());
        } else {
            view = LayoutInflater.from(context).inflate(LayoutResources.search_location_list_item, parent, false);
        }
        return new SparseViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 10) {
            // Untitled sections get an empty Space, so no header text is shown.
            view = new Space(parent.getContext());
        } else {
            ListItemView listItemView = new ListItemView(parent.getContext(), null, AttrRes.listItemSectionHeaderSmallVariantStyle);
            view = listItemView;
            listItemView.setAccessoryIgnoreHorizontalPadding(true);
        }
        view.setLayoutParams(UiUtils.matchParentLayoutParams());
        return new SparseViewHolder(view);
    }

    public SearchLocationAdapter(@NonNull SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSectionHeaderViewType(int section) {
        // A null or empty title picks the blank header type 10; any other title picks type 0.
        if (TextUtilities.isEmpty2(((SearchSection) getSection(section)).title)) {
            return 10;
        }
        return 0;
    }

    @Override
    public final int getRowViewType(int section, int row) {
        SearchSection searchSection = (SearchSection) getSection(section);
        // The extra row sits right after the items. With three items and a view, row 3 is type 11;
        // with no view, -1 matches no row.
        int extraRows = searchSection.view == null ? -1 : searchSection.items.size();
        if (extraRows == row) {
            return 11;
        }
        return super.getRowViewType(section, row);
    }

    @Override
    public final void onBindRowViewHolder(RecyclerView.ViewHolder holder, int section, int row) {
        SearchLocationItem2 locationItem;
        SparseViewHolder viewHolder = (SparseViewHolder) holder;
        View view;
        ViewGroup vg;
        ViewParent oldParent;
        if (viewHolder.getItemViewType() == 11) {
            // The section's extra view is hosted in the row's frame
            view = ((SearchSection) getSection(section)).view;
            vg = (FrameLayout) viewHolder.itemView;
            // A section without a view leaves the frame empty, dropping whatever a recycled frame
            // held.
            if (view == null) {
                vg.removeAllViews();
                return;
            }
            oldParent = view.getParent();
            // A view can have only one parent, so it is detached from its previous holder before
            // being added here. If it is already in this frame, nothing changes.
            if (vg != oldParent) {
                if (oldParent instanceof ViewGroup) {
                    ((ViewGroup) oldParent).removeView(view);
                }
                vg.removeAllViews();
                vg.addView(view, UiUtils.matchParentLayoutParams());
                return;
            }
            return;
        }
        Context context = holder.itemView.getContext();
        SearchSection searchSection = (SearchSection) getSection(section);
        locationItem = (SearchLocationItem2) searchSection.items.get(row);
        // The running number is this stored value plus one plus the row, so a stored 4 and row 2
        // give 7. The same number goes on both the row and its accessory.
        Integer itemNumber = sectionPositions.get(section);
        View view2 = viewHolder.itemView;
        view2.setTag(ViewIds.view_tag_param1, locationItem);
        // A tap on the row itself always reports the DEFAULT action, while the accessory reports
        // the item's own action.
        view2.setTag(ViewIds.view_tag_param2, SearchAction.DEFAULT);
        view2.setTag(ViewIds.view_tag_param3, Integer.valueOf((itemNumber.intValue() + 1) + row));
        view2.setOnClickListener(this.itemClickListener);
        ImageView image = (ImageView) viewHolder.findCachedView(ViewIds.image);
        Image imageItem = locationItem.image;
        CharSequence title = locationItem.title;
        SearchAction action = locationItem.action;
        List<ImageCaption> subtitleItems = locationItem.subtitleItems;
        if (imageItem != null) {
            // 0 and 8 are View.VISIBLE and View.GONE; without an image, the image view takes no
            // space.
            image.setVisibility(0);
            ImageLoadHelper.requestViewDrawable(image, locationItem.image).into(image);
        } else {
            image.setVisibility(8);
        }
        TextView distance = (TextView) viewHolder.findCachedView(ViewIds.distance);
        // Only positive distances are shown, so both the -1 used for an unknown distance and 0
        // hide the field.
        if (locationItem.distanceMeters > 0) {
            // The raw meters are converted first. The result, cut to an int, is then formatted
            // with the MetroContext taken from the context's system services.
            int distanceMeters = (int) DistanceUtils.convertDistance(context, locationItem.distanceMeters);
            distance.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distanceMeters));
            distance.setVisibility(0);
        } else {
            distance.setVisibility(8);
        }
        TextView titleView = (TextView) viewHolder.findCachedView(ViewIds.title);
        UiUtils.setTextOrHide(titleView, title);
        ImagesOrTextsView subtitle = (ImagesOrTextsView) viewHolder.findCachedView(ViewIds.subtitle);
        // A null or empty caption list hides the subtitle rather than showing an empty line.
        if (CollectionUtils2.isNullOrEmpty(subtitleItems)) {
            subtitle.setVisibility(8);
        } else {
            subtitle.setItems(subtitleItems);
            subtitle.setVisibility(0);
        }
        // The row is read aloud as its title followed by the joined subtitle texts.
        AccessibilityUtils.setContentDescriptionFromParts(view2, title, CaptionUtils.joinTexts(subtitleItems));
        ImageView accessory = (ImageView) viewHolder.findCachedView(ViewIds.accessory);
        accessory.setTag(ViewIds.view_tag_param1, locationItem);
        accessory.setTag(ViewIds.view_tag_param2, action);
        accessory.setTag(ViewIds.view_tag_param3, Integer.valueOf((itemNumber.intValue() + 1) + row));
        accessory.setOnClickListener(this.itemClickListener);
        // Without an action the accessory is hidden, and the tags and listener set on it above go
        // unused.
        if (action != null) {
            UiUtils.setImage(accessory, action.drawableResId);
            accessory.setContentDescription(accessory.getResources().getString(action.accessibilityResId));
            return;
        }
        accessory.setVisibility(8);
    }
}
