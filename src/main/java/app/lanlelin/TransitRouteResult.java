/*
 * Renders an itinerary whose metadata reports a PT leg count of exactly 1 as a list item, with its
 * icon and subtitle taken from the transit lines and stops. bind first resolves an agency shared
 * by all lines and loads its image, or falls back to a train drawable. It then sets a from-to
 * subtitle from the first and last stop refs before calling bindCommon. getAccessibilityText reads
 * the title and subtitle back from the ListItemView rather than from the itinerary.
 */
package app.lanlelin;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.image.glide.ImageLoadHelper;
import app.itinerary2.ItineraryFormatter;
import ui.recycler.SparseViewHolder;
import inflation.ViewInflater;

import com.cytadex.database.DbEntityRef;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.image.model.Image;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitStop;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TransitRouteResult extends LegItemAdapter {
    @Override
    @SuppressLint("WrongConstant")
    public final int getViewType() {
        return 0;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_no_grouping_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        // Exactly 1; itineraries with 0, 2 or more such legs are not matched.
        return itinerary.getMetadata().getPtLegCount() == 1;
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        ListItemView view = holder.findCachedView(R.id.list_item_view);
        ImageView iconView = holder.findCachedView(com.appsflyer.R.id.image);

        // The agency is used only when every line of the itinerary belongs to it
        Iterator<DbEntityRef<TransitLine>> iterator = ItineraryFormatter.getLineRefs(itinerary.getLegs()).iterator();
        TransitAgency commonAgency = null;
        while (iterator.hasNext()) {
            TransitLine line = iterator.next().get();
            TransitLineGroup group;
            TransitAgency agency;
            if (line != null && (group = line.getGroup()) != null) {
                agency = group.agencyRef.get();
            } else {
                agency = null;
            }
            // Example: lines from agencies X and X give X; X then Y resets to null and stops; a
            // line without a group or agency also gives null. With no lines the loop never runs
            // and the result stays null.
            if (agency == null || commonAgency != null && !commonAgency.equals(agency)) {
                commonAgency = null;
                break;
            }
            commonAgency = agency;
        }

        Image image = commonAgency != null ? commonAgency.getImage() : null;
        // When there is no separate image view, the icon is set on the ListItemView itself; both
        // paths fall back to the train drawable when no shared agency image exists.
        if (iconView != null) {
            if (image != null) {
                ImageLoadHelper.requestViewDrawable(iconView, image).L(iconView);
            } else {
                iconView.setImageResource(R.drawable.ic_schedule_train_24_on_surface);
            }
        } else {
            if (image != null) {
                view.setIcon(image);
            } else {
                view.setIcon(R.drawable.ic_schedule_train_24_on_surface);
            }
        }

        List<DbEntityRef<TransitStop>> stops = new ArrayList<>(ItineraryFormatter.getStopRefs(itinerary.getLegs()));
        // A ref whose get() returns null leaves that end null, which drops the subtitle.
        TransitStop firstStop = stops.isEmpty() ? null : stops.get(0).get();
        TransitStop lastStop = stops.isEmpty() ? null : stops.get(stops.size() - 1).get();

        // A trip that starts and ends at the same stop, or has no stops, gets a null subtitle, so
        // a recycled view loses any old one.
        if (firstStop != null && lastStop != null && !firstStop.equals(lastStop)) {
            view.setSubtitle(view.getContext().getString(R.string.suggested_routes_from_to, firstStop.getShortName(), lastStop.getShortName()));
        } else {
            view.setSubtitle(null);
        }

        bindCommon(holder, itinerary);
    }

    @NonNull
    @Override
    public final StringBuilder getAccessibilityText(@NonNull ItineraryAdapter.ItemViewHolder item, int position) {
        ListItemView view = item.findCachedView(R.id.list_item_view);
        StringBuilder builder = new StringBuilder();
        AccessibilityUtils.appendNonEmpty(builder, view.getTitle());
        // The subtitle is appended only when set, matching the null that bind sets for trips
        // without a distinct from and to.
        if (view.getSubtitle() != null) {
            AccessibilityUtils.appendNonEmpty(builder, view.getSubtitle());
        }
        return builder;
    }

    public TransitRouteResult(int i) {
        super(i);
    }
}
