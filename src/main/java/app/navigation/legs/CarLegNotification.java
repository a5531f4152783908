/*
 * Builds the notification-center content for a car leg. The icon is shown disabled until a
 * progress event exists. The title is the drive string plus the destination name, and the subtitle
 * is a distance in display units.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.util.DistanceUtils;
import com.passportparking.mobile.transit.jta.R;

import app.itinerary2.ItineraryScheduleLoader;

import app.core.MetroContext;

public final class CarLegNotification extends NavigationLegNotification<CarLeg> {

    @Override
    public final int getLegIcon() {
        return R.drawable.img_pip_car;
    }

    @Override
    public final int getIconRes(boolean isAvailable) {
        return isAvailable
                ? R.drawable.notificaiton_center_car
                : R.drawable.notificaiton_center_car_disable;
    }

    @Override
    public final String buildSubtitle(@NonNull CarLeg leg, NavigationProgressEvent event) {
        CarLeg carLeg = leg;
        Context context = this.context;
        // Before any progress the whole polyline length is used; afterwards, the event's remaining
        // distance. Both are converted to display units and truncated to an int.
        if (event == null) {
            int distance = (int) DistanceUtils.toDisplayUnits(context, carLeg.polyline.getLength());
            return DistanceUtils.format(context, MetroContext.get(context), distance);
        } else {
            int distance = (int) DistanceUtils.toDisplayUnits(context, event.remainingDistance);
            return DistanceUtils.format(
                    context, (MetroContext) context.getSystemService("metro_context"), distance);
        }
    }

    @Override
    public final CharSequence buildTitle(@NonNull CarLeg leg) {
        CarLeg carLeg = leg;
        // The title is built by plain concatenation with one space, e.g. the drive string, a
        // space, then the destination's name.
        String driveText = context.getResources().getString(R.string.tripplan_itinerary_drive);
        return driveText + " " + carLeg.destination.getName();
    }

    public CarLegNotification(
            Context context,
            Navigable navigable,
            Leg leg,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        // Any leg that is not a car leg fails at this cast.
        super(context, navigable, (CarLeg) leg, event, navigationSession, stationLookup);
    }
}
