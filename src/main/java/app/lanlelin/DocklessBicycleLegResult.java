/*
 * Renders an itinerary with a dockless bicycle leg (type 17) as a row showing the arrival time,
 * the vehicle image, the price, the origin title and an attribute line. The attribute line is
 * built from the leg's battery flag and level plus the itinerary metadata's extra attributes.
 * appendVoiceOverText adds the origin and attribute texts after the inherited text, reading them
 * back from the views, so it relies on bind having set them.
 */
package app.lanlelin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.image.glide.ImageLoadHelper;
import app.itinerary2.ItineraryFormatter;
import ui.recycler.SparseViewHolder;
import inflation.ViewInflater;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;

public final class DocklessBicycleLegResult extends LegItemAdapter {
    @Override
    public final int getViewType() {
        // Kept in step with the leg type tested in matches.
        return 17;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_single_dockless_bicycle_leg_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        return ItineraryFormatter.hasLegType(itinerary, 17);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        super.bind(holder, itinerary, request);

        DocklessBicycleLeg leg = (DocklessBicycleLeg) getLeg(itinerary);

        DocklessBicycleLeg.DocklessBicycleLegInfo docklessInfo = leg.info;

        // Metadata is read once for its extraAttributes, which feed the attribute line below.
        ItineraryMetadata metadata = itinerary.getMetadata();

        FormatTextView arrivalTime = holder.findCachedView(R.id.arrival_time);
        // Cleared before bindArrivalTime so a reused row never carries the previous itinerary's
        // time.
        arrivalTime.setText(null);

        bindArrivalTime(arrivalTime, itinerary);

        bindCommon(holder, itinerary);

        ImageView icon = holder.findCachedView(R.id.leg_image);
        ImageLoadHelper.loadImage(icon, docklessInfo.image);

        TextView price = holder.findCachedView(R.id.price);
        UiUtils.setTextOrGone(price, docklessInfo.price);

        TextView origin = holder.findCachedView(R.id.origin);
        UiUtils.setTextOrGone(origin, leg.origin.getTitle());

        TextView attributes = holder.findCachedView(R.id.attributes);
        // The battery flag and level are passed through as stored on the leg, unlike the car row,
        // which swaps in the fuel level.
        CharSequence formattedAttributes = LegAttributesFormatter.formatDocklessAttributes(attributes.getContext(), docklessInfo.hasBattery, docklessInfo.batteryLevel, metadata.extraAttributes);
        UiUtils.setTextOrHide(attributes, formattedAttributes, View.GONE);
    }

    @Override
    public final void appendVoiceOverText(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder) {
        super.appendVoiceOverText(holder, itinerary, builder);
        // The order is the inherited text, then the origin, then the attributes, as currently
        // shown in the views.
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.origin)).getText());
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.attributes)).getText());
    }

    public DocklessBicycleLegResult(int i) {
        super(i);
    }
}
