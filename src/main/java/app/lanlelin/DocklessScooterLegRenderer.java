/*
 * Renders the suggested-route row for an itinerary that ItineraryFormatter.isSingleLegType accepts
 * for leg type 15, a dockless scooter leg. createView inflates the row, and bind fills the arrival
 * time, the shared leg views, the leg image, price, origin name and an attributes line.
 * appendContentDescription reads back the texts that bind wrote into the origin and attributes
 * views, so it describes the row correctly only after bind has run on the same holder.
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
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.ItineraryMetadata;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;
import views.ViewInflater;
import ui.recycler.SparseViewHolder;

public final class DocklessScooterLegRenderer
    extends LegItemAdapter
{
    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations locations)
    {
        super.bind(holder, itinerary, locations);
        // The cast relies on isSupported having accepted this itinerary, so getLeg yields a
        // DocklessScooterLeg; any other leg here throws ClassCastException.
        DocklessScooterLeg leg = (DocklessScooterLeg) getLeg(itinerary);
        DocklessScooterLeg.DocklessScooterLegInfo info = leg.info;
        ItineraryMetadata metadata = itinerary.metadata;
        FormatTextView arrivalTimeView = (FormatTextView) holder.findCachedView(R.id.arrival_time);
        // Clearing before binding means a recycled row starts with no time left over from the
        // itinerary it showed before.
        arrivalTimeView.setText(null);
        LegItemAdapter.bindArrivalTime(arrivalTimeView, itinerary);
        LegItemAdapter.bindCommonViews(holder, itinerary);
        ImageLoadHelper.loadImage((ImageView) holder.findCachedView(R.id.leg_image), info.image);
        UiUtils.setTextOrHide((TextView) holder.findCachedView(R.id.price), info.price);
        UiUtils.setTextOrHide((TextView) holder.findCachedView(R.id.origin), leg.origin.getName());
        TextView attributesView = (TextView) holder.findCachedView(R.id.attributes);
        // The attributes text joins the leg's battery level and remaining range with the
        // itinerary's overall distance; 8 is View.GONE, the visibility value handed to
        // setTextOrVisibility.
        UiUtils.setTextOrVisibility(attributesView, LegAttributesFormatter.format(attributesView.getContext(), info.batteryLevel, info.remainingRange, metadata.distance), 8);
    }

    public DocklessScooterLegRenderer(int type)
    {
        super(type);
    }

    @Override
    @NonNull
    public final View createView(@NonNull ViewGroup group)
    {
        return ViewInflater.inflate(group, R.layout.suggested_routes_single_dockless_scooter_leg_result, group, false);
    }

    @Override
    public final int getLegType()
    {
        // Must stay equal to the type passed to isSingleLegType in isSupported.
        return 15;
    }

    @Override
    public final void appendContentDescription(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder)
    {
        super.appendContentDescription(holder, itinerary, builder);
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.origin)).getText());
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.attributes)).getText());
    }

    @Override
    public final boolean isSupported(@NonNull Itinerary itinerary)
    {
        return ItineraryFormatter.isSingleLegType(itinerary, 15);
    }
}
