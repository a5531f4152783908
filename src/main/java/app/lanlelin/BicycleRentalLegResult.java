/*
 * Renders an itinerary with a leg of type 12 as a bike-rental row. bind fills the inflated row
 * with the arrival time, the start stop's image and rental attributes formatted with no live
 * status. updateStatus later reformats the same metadata view with the rental status looked up in
 * an ItineraryScheduleLoader.ItineraryCache, so the text changes once status is cached. bindHolder
 * fills a LegViewHolder instead, showing distance and duration rather than attributes.
 * appendVoiceOverText reads the metadata view's text, so it speaks whichever attribute text was
 * set last.
 */
package app.lanlelin;

import android.content.Context;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.bicycle.BicycleRentalInfo;
import app.core.MetroContext;
import app.image.glide.ImageLoadHelper;
import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader;
import ui.recycler.SparseViewHolder;
import app.util.TextUtilities;
import inflation.ViewInflater;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.transit.BicycleStop;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.util.DistanceUtils;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class BicycleRentalLegResult extends LegItemAdapter {
    @Override
    public final int getViewType() {
        // Kept equal to the leg type checked in matches.
        return 12;
    }

    @NonNull
    @Override
    public final View createView(@NonNull ViewGroup parent) {
        return ViewInflater.inflate(parent, R.layout.suggested_routes_single_bicycle_rental_leg_result, parent, false);
    }

    @Override
    public final boolean matches(@NonNull Itinerary itinerary) {
        return ItineraryFormatter.hasLegType(itinerary, 12);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations request) {
        super.bind(holder, itinerary, request);

        FormatTextView arrivalTime = holder.findCachedView(R.id.arrival_time);
        // Cleared before bindArrivalTime so a reused row does not show the previous time.
        arrivalTime.setText(null);

        bindArrivalTime(arrivalTime, itinerary);

        bindCommon(holder, itinerary);

        BicycleRentalLeg leg = (BicycleRentalLeg) getLeg(itinerary);
        DbEntityRef<BicycleStop> entityRef = leg.getStartStop();
        // Only the start stop is consulted here; with no start stop the bundled bicycle drawable
        // is used, even when an end stop exists.
        ResourceImage image = entityRef != null ?
                entityRef.get().getImage() :
                new ResourceImage(R.drawable.ic_bicycle_24_on_surface_emphasis_high);

        ImageView image2 = holder.findCachedView(R.id.leg_image);
        ImageLoadHelper.loadImage(image2, image);

        TextView metadata = holder.findCachedView(R.id.metadata);
        // Status is null at bind time; updateStatus passes the cached rental info to the same
        // formatter.
        CharSequence formattedAttributes = LegAttributesFormatter.formatRentalAttributes(metadata.getContext(), leg, null);
        UiUtils.setTextOrHide(metadata, formattedAttributes, View.GONE);
    }

    @Override
    public final void bindHolder(@NonNull ItineraryAdapter.LegViewHolder holder, @NonNull Itinerary itinerary) {
        View root = holder.root;
        ImageView icon = holder.icon;
        TextView duration = holder.duration;
        TextView metadata = holder.metadata;
        Context context = root.getContext();
        BicycleRentalLeg leg = (BicycleRentalLeg) getLeg(itinerary);

        root.setVisibility(View.VISIBLE);

        holder.title.setText(R.string.tripplan_itinerary_rent_label);

        // The icon falls back in order: start stop image, then end stop image, then the bundled
        // bicycle drawable, so a leg with only an end stop still shows that stop's image.
        Image image;
        if (leg.getStartStop() != null) {
            image = leg.getStartStop().get().getImage();
        } else if (leg.getEndStop() != null) {
            image = leg.getEndStop().get().getImage();
        } else {
            image = new ResourceImage(R.drawable.ic_bicycle_24_on_surface_emphasis_high);
        }
        ImageLoadHelper.requestViewDrawable(icon, image).L(icon);

        // Distance here comes from the rental leg shape, cast to a polyline.
        Polylon polylon = (Polylon) leg.polyline;
        int distanceMeters = (int) DistanceUtils.convertDistance(context, polylon.getLength());
        metadata.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distanceMeters));
        // INVISIBLE keeps layout space, so a 0 m distance hides the text but not its slot.
        metadata.setVisibility(distanceMeters > 0 ? View.VISIBLE : View.INVISIBLE);

        long durationMin = ItineraryFormatter.getDuration(leg, TimeUnit.MINUTES);
        TextAppearanceSpan androidTextAppearanceSpan = TextUtilities.createTextAppearanceSpan(context, R.attr.textAppearanceSupportive, com.appsflyer.R.attr.colorOnSurface);
        duration.setText(TimeUtils.DURATION_FORMAT.format(context, durationMin, Collections.singleton(androidTextAppearanceSpan)));
        // Likewise, a duration of 0 minutes is hidden but keeps its space.
        duration.setVisibility(durationMin > 0 ? View.VISIBLE : View.INVISIBLE);

        // The extra view is not used for this leg type.
        holder.extra.setVisibility(View.GONE);

        // Set last so the description uses the title, duration and distance texts just written.
        AccessibilityUtils.setContentDescriptionFromParts(root, holder.title.getText(), holder.duration.getText(), holder.metadata.getText());
    }

    @Override
    public final void updateStatus(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull ItineraryScheduleLoader.ItineraryCache itineraryCache) {
        BicycleRentalLeg leg = (BicycleRentalLeg) getLeg(itinerary);
        DbEntityRef<BicycleStop> entityRef = leg.getStartStop();

        // Status is keyed by the start stop's server id; without a start stop no lookup happens
        // and the formatter gets null, as in bind.
        BicycleRentalInfo status = entityRef != null ? itineraryCache.getBicycleRental(entityRef.getServerId()) : null;

        TextView metadata = holder.findCachedView(R.id.metadata);
        CharSequence formattedAttributes = LegAttributesFormatter.formatRentalAttributes(metadata.getContext(), leg, status);
        UiUtils.setTextOrHide(metadata, formattedAttributes, View.GONE);
    }

    @Override
    public final void appendVoiceOverText(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder) {
        // Spoken as the bike label, then the inherited text, then the current metadata text, which
        // may be the status-aware version from updateStatus.
        AccessibilityUtils.appendNonEmpty(builder, holder.itemView.getContext().getString(R.string.voice_over_suggest_routs_single_bike));
        super.appendVoiceOverText(holder, itinerary, builder);
        AccessibilityUtils.appendNonEmpty(builder, ((TextView) holder.findCachedView(R.id.metadata)).getText());
    }

    public BicycleRentalLegResult(int i) {
        super(i);
    }
}
