/*
 * Renders walking in two forms: a full row for an itinerary that isSingleLegType accepts for a
 * walk leg (type 1), and a compact summary inside LegSummaryAdapter views. Both paths convert the
 * leg's polyline length to user units, truncate it to an int and format it with the MetroContext
 * service, and both use bindCalories for the calorie line. appendContentDescription puts a fixed
 * walking phrase ahead of the superclass description.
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
import app.util.TextUtilities;

import com.cytadex.commons.view.FormatTextView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.util.DistanceUtils;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;
import views.ViewInflater;
import ui.recycler.SparseViewHolder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class WalkLegRenderer
    extends LegItemAdapter
{

    public WalkLegRenderer(int type)
    {
        super(type);
    }

    /**
     * Shared by both the full row and the summary; a count of zero or below hides the view, so 0
     * gives View.GONE while 120 shows the calories string formatted with 120.
     */
    public static void bindCalories(@NonNull Context context, @NonNull WalkLeg leg, @NonNull TextView view)
    {
        int calories = leg.calories;
        if (calories > 0) {
            // Visibility is set on both branches so a view hidden for an earlier leg reappears
            // when the view is reused.
            view.setVisibility(0);
            view.setText(context.getString(R.string.calories, Integer.valueOf(calories)));
            return;
        }
        view.setVisibility(8);
    }

    @Override
    public final void bind(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, TripPlannerLocations locations)
    {
        super.bind(holder, itinerary, locations);
        Context context = holder.itemView.getContext();
        WalkLeg leg = (WalkLeg) getLeg(itinerary);
        FormatTextView arrivalTimeView = (FormatTextView) holder.findCachedView(R.id.arrival_time);
        arrivalTimeView.setText(null);
        LegItemAdapter.bindArrivalTime(arrivalTimeView, itinerary);
        LegItemAdapter.bindCommonViews(holder, itinerary);
        TextView metadataView = (TextView) holder.findCachedView(R.id.metadata);
        // The converted length is truncated toward zero, so a converted value of 812.9 is
        // formatted as 812.
        int distance = (int) DistanceUtils.toUserUnits(context, leg.polyline.getLengthInMeters());
        // The MetroContext needed for formatting is fetched from the context as the
        // "metro_context" system service and cast without a null check.
        metadataView.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distance));
        bindCalories(context, leg, (TextView) holder.findCachedView(R.id.calories));
    }

    @Override
    public final void bindSummary(@NonNull LegSummaryAdapter.LegViews views, @NonNull Itinerary itinerary)
    {
        View container = views.container;
        TextView caloriesView = views.extra;
        TextView durationView = views.duration;
        Context context = container.getContext();
        WalkLeg leg = (WalkLeg) getLeg(itinerary);
        // The container is shown explicitly on each summary bind rather than relying on its
        // previous state.
        container.setVisibility(0);
        TextView titleView = views.title;
        titleView.setText(R.string.tripplan_itinerary_walk_label);
        views.icon.setImageResource(R.drawable.ic_walk_24_on_surface_emphasis_high);
        int distance = (int) DistanceUtils.toUserUnits(context, leg.polyline.getLengthInMeters());
        TextView distanceView = views.distance;
        distanceView.setText(DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), distance));
        // 4 is View.INVISIBLE, so a distance of 0 keeps its layout space but is hidden, while 350
        // is shown.
        distanceView.setVisibility(distance <= 0 ? 4 : 0);
        long minutes = ItineraryFormatter.getDuration(leg, TimeUnit.MINUTES);
        // The span gives the formatted duration the supportive text appearance and the
        // colorOnSurface color attribute.
        TextAppearanceSpan span = TextUtilities.createTextAppearanceSpan(context, R.attr.textAppearanceSupportive, com.appsflyer.R.attr.colorOnSurface);
        durationView.setText(TimeUtils.DURATION_FORMAT.format(context, minutes, Collections.singleton(span)));
        // Same rule as distance: a duration of 0 minutes or less stays in the layout but is
        // invisible.
        durationView.setVisibility(minutes <= 0L ? 4 : 0);
        bindCalories(context, leg, caloriesView);
        // Reads the texts set above, so it must remain after every setText in this method.
        AccessibilityUtils.setContentDescriptionFromParts(container, titleView.getText(), durationView.getText(), distanceView.getText(), caloriesView.getText());
    }

    @Override
    @NonNull
    public final View createView(@NonNull ViewGroup group)
    {
        return ViewInflater.inflate(group, R.layout.suggested_routes_single_walk_leg_result, group, false);
    }

    @Override
    public final int getLegType()
    {
        return 1;
    }

    @Override
    public final void appendContentDescription(@NonNull SparseViewHolder holder, @NonNull Itinerary itinerary, @NonNull StringBuilder builder)
    {
        // Appended before the superclass call so the walking phrase comes first in the spoken
        // description.
        AccessibilityUtils.appendNonEmpty(builder, holder.itemView.getContext().getString(R.string.voice_over_suggest_routs_single_walking));
        super.appendContentDescription(holder, itinerary, builder);
    }

    @Override
    public final boolean isSupported(@NonNull Itinerary itinerary)
    {
        return ItineraryFormatter.isSingleLegType(itinerary, 1);
    }
}
