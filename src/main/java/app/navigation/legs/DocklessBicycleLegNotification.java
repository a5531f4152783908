/*
 * Builds the notification-center content for a dockless bicycle leg. Because it extends the raw
 * base type, each hook receives a plain Leg and casts it itself. Beyond the shared icon, title and
 * distance subtitle, it adds a time line and a live indicator. The time line is the scheduled span
 * before progress arrives and the minutes left after. The live indicator appears only when the
 * base accuracy rule holds.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.util.DistanceUtils;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.itinerary2.ItineraryScheduleLoader;

import app.core.MetroContext;

public final class DocklessBicycleLegNotification
        extends NavigationLegNotification {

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
    public final int getLiveIndicatorRes() {
        // 0 means no indicator drawable. The live icon needs a session marked accurate and a
        // progress event.
        return isAccurate() ? R.drawable.ic_real_time_12_live : 0;
    }

    @Override
    public final String buildSubtitle(
            @NonNull Leg leg, NavigationProgressEvent event) {
        // The cast happens here rather than in the constructor, so a leg of another type only
        // fails when the subtitle is first built.
        DocklessBicycleLeg docklessLeg = (DocklessBicycleLeg) leg;
        Context context = this.context;
        if (event == null) {
            int distance = (int) DistanceUtils.toDisplayUnits(context, docklessLeg.polyline.getLength());
            return DistanceUtils.format(
                    context,
                    (MetroContext) context.getSystemService("metro_context"),
                    distance);
        } else {
            int distance = (int) DistanceUtils.toDisplayUnits(context, event.remainingDistance);
            return DistanceUtils.format(
                    context,
                    (MetroContext) context.getSystemService("metro_context"),
                    distance);
        }
    }

    @Override
    public final CharSequence buildDescription(
            @NonNull Leg leg, NavigationProgressEvent event) {
        DocklessBicycleLeg docklessLeg = (DocklessBicycleLeg) leg;
        // Without progress the text is the scheduled span from start to end time. With progress it
        // is the remaining seconds cut down to whole minutes, e.g. 150 s gives 2 minutes.
        if (event == null) {
            return TimeUtils.minutesSpanFormatter.formatSpan(context, docklessLeg.startTime.getTime(), docklessLeg.endTime.getTime()).toString();
        }

        int timeLeftMinutes = (int) TimeUnit.SECONDS.toMinutes(event.remainingTime);
        return TimeUtils.minutesSpanFormatter.formatMinutes(context, timeLeftMinutes, Collections.EMPTY_SET).toString();
    }

    @Override
    public final CharSequence buildTitle(@NonNull Leg leg) {
        DocklessBicycleLeg docklessLeg = (DocklessBicycleLeg) leg;
        StringBuilder stringBuilder = new StringBuilder();
        // The title is the ride-with string filled with the provider name, then a space and the
        // destination name.
        stringBuilder.append(context.getResources().getString(R.string.tripplan_itinerary_ride_with, docklessLeg.info.providerName));
        stringBuilder.append(" ");
        stringBuilder.append(docklessLeg.destination.getName());

        return stringBuilder.toString();
    }

    public DocklessBicycleLegNotification(
            Context context,
            Navigable navigable,
            Leg leg,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        // The leg is passed on uncast; every hook above does the cast when it runs.
        super(
                context,
                navigable,
                leg,
                event,
                navigationSession,
                stationLookup);
    }
}
