/*
 * Renders an itinerary whose leg matches type 11 as a bicycle row, in two shapes. bind fills an
 * inflated suggested-route row held by a SparseViewHolder, while bindHolder fills the shared
 * title, icon, metadata and duration views of an ItineraryAdapter.LegViewHolder. Both read the leg
 * through getLeg and show its polyline length as a formatted distance. appendVoiceOverText speaks
 * the label, then the inherited text, then the distance already on the metadata view, so it
 * depends on bind having run first.
 */
package app.lanlelin;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.core.MetroContext;
import app.itinerary2.ItineraryFormatter;
import ui.recycler.SparseViewHolder;
import app.util.TextUtilities;
import inflation.ViewInflater;

import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.util.DistanceUtils;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class BicycleLegResult extends LegItemAdapter {
    @Override
    public final int getViewType() {
        // The same number is passed to hasLegType in matches, so the view type and the accepted
        // leg type stay paired; change both together.
        return 11;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_single_bicycle_leg_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        return ItineraryFormatter.hasLegType(itinerary, 11);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        super.bind(holder, itinerary, request);

        Context context = holder.itemView.getContext();
        BicycleLeg leg = (BicycleLeg) getLeg(itinerary);

        FormatTextView arrivalTime = holder.findCachedView(R.id.arrival_time);
        // Cleared before bindArrivalTime so a recycled row does not keep the previous itinerary's
        // time.
        arrivalTime.setText(null);

        bindArrivalTime(arrivalTime, itinerary);

        bindCommon(holder, itinerary);

        TextView metadata = holder.findCachedView(R.id.metadata);
        // The converted length is truncated by the int cast, so 1234.9 becomes 1234 before
        // formatting.
        int distanceMeters = (int) DistanceUtils.convertDistance(context, leg.polyline.getLength());
        metadata.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distanceMeters));
    }

    @Override
    public final void bindHolder(@NonNull ItineraryAdapter.LegViewHolder holder, @NonNull Itinerary itinerary) {
        View root = holder.root;
        Context context = root.getContext();
        BicycleLeg leg = (BicycleLeg) getLeg(itinerary);

        root.setVisibility(View.VISIBLE);

        holder.title.setText(R.string.tripplan_itinerary_bike_label);
        holder.icon.setImageResource(R.drawable.ic_bicycle_24_on_surface_emphasis_high);

        int distanceMeters = (int) DistanceUtils.convertDistance(context, leg.polyline.getLength());
        holder.metadata.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distanceMeters));
        // INVISIBLE rather than GONE keeps the row's layout space when the distance is 0.
        holder.metadata.setVisibility(distanceMeters > 0 ? View.VISIBLE : View.INVISIBLE);

        long durationMin = ItineraryFormatter.getDuration(leg, TimeUnit.MINUTES);
        TextAppearanceSpan androidTextAppearanceSpan = TextUtilities.createTextAppearanceSpan(context, R.attr.textAppearanceSupportive, com.appsflyer.R.attr.colorOnSurface);
        holder.duration.setText(TimeUtils.DURATION_FORMAT.format(context, durationMin, Collections.singleton(androidTextAppearanceSpan)));
        // A duration of 0 minutes is hidden the same way and keeps its space.
        holder.duration.setVisibility(durationMin > 0 ? View.VISIBLE : View.INVISIBLE);

        holder.extra.setVisibility(View.GONE);

        // Built after the texts are set, so the description reads title, duration and distance in
        // that order.
        AccessibilityUtils.setContentDescriptionFromParts(root, holder.title.getText(), holder.duration.getText(), holder.metadata.getText());
    }

    @Override
    public final void appendVoiceOverText(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder) {
        AccessibilityUtils.appendNonEmpty(builder, holder.itemView.getContext().getString(R.string.voice_over_suggest_routs_single_bike));
        super.appendVoiceOverText(holder, itinerary, builder);
        // Reads the metadata view's current text, so the spoken distance is whatever bind last
        // wrote there.
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.metadata)).getText());
    }

    public BicycleLegResult(int i) {
        super(i);
    }
}
