/*
 * Builds the notification content for a walking leg. The title names the destination. When the
 * destination is a bicycle stop whose availability the inherited stationLookup cache knows, the
 * subtitle shows the number of available bicycles, and that known count alone makes the leg count
 * as accurate. Otherwise the subtitle is a distance: the whole route before any progress event,
 * and the remaining distance from the event afterwards.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MetroContext;
import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.DistanceUtils;
import com.passportparking.mobile.transit.jta.R;

import rental.BicycleRental;

public final class WalkLegDisplay extends NavigationLegNotification<WalkLeg> {
    public WalkLegDisplay(
        Context context,
        Navigable navigable,
        Leg leg,
        NavigationProgressEvent progressEvent,
        NavigationSession navigationSession,
        ItineraryScheduleLoader.ItineraryCache stationLookup) {
        super(context, navigable, leg, progressEvent, navigationSession, stationLookup);
    }

    @Override
    public int getLegIcon() {
        return R.drawable.img_pip_walk;
    }

    @Override
    public int getIconRes(boolean fullyActivated) {
        return fullyActivated ? R.drawable.notification_center_walk : R.drawable.notification_center_walk_disable;
    }

    @NonNull
    @Override
    public CharSequence buildTitle(@NonNull final WalkLeg leg) {
        return context.getResources().getString(R.string.tripplan_itinerary_minimized_walk, leg.destination.getTitle());
    }

    @NonNull
    @Override
    public String buildSubtitle(@NonNull WalkLeg leg, @Nullable NavigationProgressEvent event) {
        // bicycle stop with known availability: show the number of available bicycles
        int numBikesAvailable = this.leg.getDestination().isOfType(LocationDescriptor.LocationType.BICYCLE_STOP) ? getNumBikesAvailable() : -1;
        // -1 stands for "not a bicycle stop or unknown"; a real count of 0 still takes this
        // branch, giving the zero form of the plural.
        if (numBikesAvailable != -1) {
            return context.getResources().getQuantityString(R.plurals.available_bicycles, numBikesAvailable, numBikesAvailable);
        }

        final int distance;
        if (event == null) {
            // Before progress, the full polyline length is converted for display and truncated to
            // int.
            distance = (int) DistanceUtils.convertDistance(context, leg.polyline.getLength());
            return DistanceUtils.format(context, MetroContext.get(context), distance);
        } else {
            // After progress, the event's remainingDistance is converted to display units and
            // truncated to int; the MetroContext is fetched through the system service here
            // instead of MetroContext.get.
            distance = (int) DistanceUtils.toDisplayUnits(context, event.remainingDistance);
            final MetroContext metroContext = (MetroContext) context.getSystemService("metro_context");
            return DistanceUtils.format(context, metroContext, distance);
        }
    }

    @Override
    public boolean isAccurate() {
        // bicycle stop with known availability counts as accurate
        int numBikesAvailable = leg.getDestination().isOfType(LocationDescriptor.LocationType.BICYCLE_STOP) ? getNumBikesAvailable() : -1;
        // Known bicycle availability makes the leg accurate by itself; otherwise the result is the
        // superclass's answer.
        return numBikesAvailable != -1 || super.isAccurate();
    }

    /**
     * Returns -1 when there is no cache or the cache holds no rental record for the destination
     * id, otherwise the record's available bicycle count.
     */
    private int getNumBikesAvailable() {
        final ItineraryScheduleLoader.ItineraryCache stationLookup = this.stationLookup;
        if (stationLookup == null) {
            return -1;
        }
        final BicycleRental bs = stationLookup.getBicycleRental(leg.destination.id);
        return bs != null ? bs.availableBicycles : -1;
    }
}
