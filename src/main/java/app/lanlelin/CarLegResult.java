/*
 * Renders an itinerary with a leg of type 18 as a single car row. bind sets the arrival time, the
 * leg's polyline length as a formatted distance, and the leg price when one exists. The spoken
 * text holds only the car label followed by the inherited text; the distance and price are not
 * added to it.
 */
package app.lanlelin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.core.MetroContext;
import app.itinerary2.ItineraryFormatter;
import ui.recycler.SparseViewHolder;
import inflation.ViewInflater;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.DistanceUtils;
import com.passportparking.mobile.transit.jta.R;

public final class CarLegResult extends LegItemAdapter {
    @Override
    public final int getViewType() {
        // Matches the leg type tested in matches.
        return 18;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_single_car_leg_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        return ItineraryFormatter.hasLegType(itinerary, 18);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations locations) {
        super.bind(holder, itinerary, locations);

        Context context = holder.itemView.getContext();
        CarLeg leg = (CarLeg) getLeg(itinerary);

        FormatTextView arrivalTime = holder.findCachedView(R.id.arrival_time);
        // Cleared first so a recycled row loses the previous itinerary's time before
        // bindArrivalTime runs.
        arrivalTime.setText(null);

        bindArrivalTime(arrivalTime, itinerary);

        bindCommon(holder, itinerary);

        TextView metadata = holder.findCachedView(R.id.metadata);
        // The int cast drops the fraction, so 850.7 becomes 850.
        int distanceMeters = (int) DistanceUtils.convertDistance(context, leg.polyline.getLength());
        metadata.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distanceMeters));

        TextView costView = holder.findCachedView(R.id.cost);
        CurrencyAmount price = leg.price;
        // A null price hides the cost view outright; otherwise setTextOrGone works from the
        // price's string form. The explicit GONE matters because a recycled row may still hold an
        // earlier price.
        if (price == null) {
            costView.setVisibility(View.GONE);
        } else {
            UiUtils.setTextOrGone(costView, price.toString());
        }
    }

    @Override
    public final void appendVoiceOverText(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder) {
        AccessibilityUtils.appendNonEmpty(builder, holder.itemView.getContext().getString(R.string.voice_over_suggest_routes_single_car));
        super.appendVoiceOverText(holder, itinerary, builder);
    }

    public CarLegResult(int i) {
        super(i);
    }
}
