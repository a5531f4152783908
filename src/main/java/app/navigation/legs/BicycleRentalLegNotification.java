/*
 * Builds the notification-center content for a bicycle rental leg. When the destination is a
 * bicycle stop and the station cache has that station's dock count, the subtitle shows the number
 * of free docks. Otherwise it falls back to the same distance text as a plain bicycle leg.
 * isAccurate repeats the same station lookup, so a known dock count both replaces the subtitle and
 * marks the time as accurate. The dock count read from the cache is not stored between calls.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.DistanceUtils;
import com.passportparking.mobile.transit.jta.R;

import app.itinerary2.ItineraryScheduleLoader;

import app.core.MetroContext;

import rental.BicycleRental;

public final class BicycleRentalLegNotification extends NavigationLegNotification<BicycleRentalLeg> {

    @Override
    public final int getLegIcon() {
        return R.drawable.img_pip_bicycle;
    }

    @Override
    public final int getIconRes(boolean isAvailable) {
        return isAvailable
                ? R.drawable.notification_center_bike
                : R.drawable.notification_center_bike_disable;
    }

    @Override
    public final String buildSubtitle(
            @NonNull BicycleRentalLeg leg, NavigationProgressEvent event) {
        BicycleRentalLeg rentalLeg = leg;
        // Docked rentals show the number of free docks when it is known
        if (this.leg.getDestination().isOfType(LocationDescriptor.LocationType.BICYCLE_STOP)) {
            ItineraryScheduleLoader.ItineraryCache stationLookup = this.stationLookup;
            // -1 stands for an unknown count. It stays -1 when there is no cache, when the cache
            // has no station for the destination id, or when the station itself reports -1.
            int availableDocks = -1;
            BicycleRental station = null;
            if (stationLookup != null) {
                station =
                        stationLookup.getBicycleRental(
                                this.leg.getDestination().id);
            }

            if (station != null) {
                availableDocks = station.availableDocks;
            }

            // Zero is a real count and is shown. For example, 3 docks picks the plural form for 3
            // and formats 3 into it.
            if (availableDocks != -1) {
                return context
                        .getResources()
                        .getQuantityString(R.plurals.available_bicycle_docks, availableDocks, availableDocks);
            }
        }

        // Reached for non-stop destinations and unknown dock counts. Before progress it shows the
        // whole route length, then the remaining distance, truncated to an int.
        Context context = this.context;
        if (event == null) {
            int distance = (int) DistanceUtils.toDisplayUnits(context, rentalLeg.polyline.getLength());
            return DistanceUtils.format(context, MetroContext.get(context), distance);
        } else {
            int distance = (int) DistanceUtils.toDisplayUnits(context, event.remainingDistance);
            return DistanceUtils.format(
                    context, (MetroContext) context.getSystemService("metro_context"), distance);
        }
    }

    @Override
    public final CharSequence buildTitle(@NonNull BicycleRentalLeg leg) {
        BicycleRentalLeg rentalLeg = leg;
        return context
                .getResources()
                .getString(
                        R.string.tripplan_itinerary_minimized_bike,
                        rentalLeg.getDestination().getName());
    }

    @Override
    public final boolean isAccurate() {
        // Only bicycle-stop destinations can be made accurate by dock data; other destinations use
        // the session rule.
        if (!leg.getDestination().isOfType(LocationDescriptor.LocationType.BICYCLE_STOP)) {
            return super.isAccurate();
        }

        ItineraryScheduleLoader.ItineraryCache stationLookup = this.stationLookup;
        int availableDocks = -1;
        BicycleRental station = null;
        if (stationLookup != null) {
            station =
                    stationLookup.getBicycleRental(
                            leg
                                    .getDestination().id);
        }

        if (station != null) {
            availableDocks = station.availableDocks;
        }

        // A known dock count is enough by itself: it returns true even with no session or progress
        // event, so getTimeColor picks the good colour.
        return availableDocks != -1 || super.isAccurate();
    }

    public BicycleRentalLegNotification(
            Context context,
            Navigable navigable,
            Leg leg,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        // A leg that is not a bicycle rental leg fails at this cast.
        super(context, navigable, (BicycleRentalLeg) leg, event, navigationSession, stationLookup);
    }
}
