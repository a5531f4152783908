/*
 * Builds the notification-center content for a bicycle leg. The icon is greyed out until a
 * progress event exists, and the title names the leg's destination. The subtitle is a distance in
 * display units: the whole route before progress arrives, then the distance left.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.util.DistanceUtils;
import com.passportparking.mobile.transit.jta.R;

import app.itinerary2.ItineraryScheduleLoader;

import app.core.MetroContext;

public final class BicycleLegNotification extends NavigationLegNotification<BicycleLeg> {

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
    public final String buildSubtitle(@NonNull BicycleLeg leg, NavigationProgressEvent event) {
        BicycleLeg bicycleLeg = leg;
        Context context = this.context;
        // With no progress event the full polyline length is shown; once one arrives, its
        // remaining distance is shown. The converted value is truncated by the int cast, so 2.9
        // display units shows as 2.
        if (event == null) {
            int distance = (int) DistanceUtils.toDisplayUnits(context, bicycleLeg.polyline.getLength());
            return DistanceUtils.format(context, MetroContext.get(context), distance);
        } else {
            int distance = (int) DistanceUtils.toDisplayUnits(context, event.remainingDistance);
            return DistanceUtils.format(
                    context, (MetroContext) context.getSystemService("metro_context"), distance);
        }
    }

    @Override
    public final CharSequence buildTitle(@NonNull BicycleLeg leg) {
        BicycleLeg bicycleLeg = leg;
        return context.getResources().getString(R.string.tripplan_itinerary_minimized_bike, bicycleLeg.destination.getName());
    }

    public BicycleLegNotification(
            Context context,
            Navigable navigable,
            Leg leg,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        // The cast makes a leg of any other type fail here with a ClassCastException, before the
        // base constructor runs.
        super(context, navigable, (BicycleLeg) leg, event, navigationSession, stationLookup);
    }
}
