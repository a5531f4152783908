/*
 * Renders an itinerary with a dockless car leg (type 14) as a row with the arrival time, the
 * vehicle image, the price, the origin title and an attribute line. The level shown in that line
 * is the battery level when one is recorded and otherwise the fuel level. Either level goes to the
 * shared dockless formatter with a flag saying which one it is. appendVoiceOverText reads the
 * origin and attribute views back after the inherited text, so it reflects what bind last set.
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
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;

public final class DocklessCarLegResult extends LegItemAdapter {
    @Override
    public final int getViewType() {
        // Same number as the leg type checked in matches.
        return 14;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_single_dockless_car_leg_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        return ItineraryFormatter.hasLegType(itinerary, 14);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        super.bind(holder, itinerary, request);

        DocklessCarLeg leg = (DocklessCarLeg) getLeg(itinerary);

        DocklessCarLeg.DocklessCarLegInfo docklessInfo = leg.info;

        ItineraryMetadata metadata = itinerary.getMetadata();

        FormatTextView arrivalTime = holder.findCachedView(R.id.arrival_time);
        // Cleared first so a reused row cannot keep the previous time.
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
        // -1 marks a missing battery level, the fuel level is shown instead
        boolean hasBatteryInfo = docklessInfo.batteryLevel != -1;
        // Example: batteryLevel -1 and fuelLevel 40 give hasBatteryInfo false and a level of 40;
        // batteryLevel 75 gives true and 75, and fuel is ignored.
        int batteryLevel = hasBatteryInfo ? docklessInfo.batteryLevel : docklessInfo.fuelLevel;
        // The computed flag tells the formatter whether the level is battery or fuel; the info
        // object's hasBattery field is not consulted here.
        CharSequence formattedAttributes = LegAttributesFormatter.formatDocklessAttributes(attributes.getContext(), hasBatteryInfo, batteryLevel, metadata.extraAttributes);
        UiUtils.setTextOrHide(attributes, formattedAttributes, View.GONE);
    }

    @Override
    public final void appendVoiceOverText(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder) {
        super.appendVoiceOverText(holder, itinerary, builder);
        // Origin, then attributes, read from the views set in bind.
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.origin)).getText());
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.attributes)).getText());
    }

    public DocklessCarLegResult(int i) {
        super(i);
    }
}
