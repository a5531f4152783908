/*
 * Builds the notification content for a leg spent riding a transit line. Before any progress event
 * arrives, the description is the total scheduled duration and the subtitle is the total stop
 * count. Once events arrive, both switch to the remaining minutes and remaining stops taken from
 * the event. The constructor passes its arguments unchanged to NavigationLegNotification, which
 * supplies the context and leg fields read here.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitType;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class RideLegDisplay extends NavigationLegNotification<TransitLineLeg> {
    public RideLegDisplay(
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
        // Each step of the line → agency → transit type chain can be null, and any null falls back
        // to the bus pip icon; the group returned by getGroup() is used without a null check.
        TransitLine line = leg.lineRef.get();
        TransitAgency agency = line != null ? line.getGroup().agencyRef.get() : null;
        TransitType transitType = agency != null ? agency.typeRef.get() : null;
        return transitType != null ? transitType.vehicleType.pipIconResId : R.drawable.img_pip_bus;
    }

    @Override
    public int getIconRes(boolean fullyActivated) {
        return fullyActivated ? R.drawable.notification_center_ride : R.drawable.notification_center_ride_disable;
    }

    @NonNull
    @Override
    public CharSequence buildTitle(@NonNull TransitLineLeg leg) {
        // The title is the ride string resource, one space, then the destination title, joined by
        // plain concatenation rather than a format argument.
        return context.getResources().getString(R.string.tripplan_itinerary_ride) + " " + leg.getDestination().getTitle();
    }

    @Override
    public CharSequence buildDescription(
        @NonNull final TransitLineLeg leg,
        @Nullable final NavigationProgressEvent progressEvent) {
        final CharSequence description;

        // With no progress event, the duration is the whole minutes between the leg's scheduled
        // start and end, narrowed to int and formatted with no excluded units.
        if (progressEvent == null) {
            final Time st = leg.startTime;
            final Time et = leg.endTime;
            final Set<Object> excluded = Collections.emptySet();
            description = TimeUtils.DURATION_FORMAT.format(context, (int) TimeUtils.minutesBetween(st.getTimeMillis(), et.getTimeMillis()), excluded).toString();
        } else {
            // remainingTime is read as seconds and converted with truncation, so 119 seconds gives
            // 1 minute and 59 seconds gives 0.
            long seconds = progressEvent.remainingTime;
            long minutes = TimeUnit.MINUTES.convert(seconds, TimeUnit.SECONDS);
            description = TimeUtils.waitTimeFormatter.format(context, (int) minutes, Collections.emptySet()).toString();
        }

        return description;
    }

    @Override
    public String buildSubtitle(@NonNull TransitLineLeg leg, @Nullable NavigationProgressEvent event) {
        // no progress event yet: show the total number of stops
        if (event == null) {
            // The stop count is passed both as the plural quantity and as the format argument, so
            // the string can choose its form and show the number.
            final int numOfStops = leg.stops.size();
            return context.getResources().getQuantityString(R.plurals.stops, numOfStops, numOfStops);
        } else {
            final int stationsLeft = event.remainingStops;
            // Exactly one remaining stop uses the singular string, which takes no argument; any
            // other count, including 0, uses the string that shows the count, so 3 stops left
            // passes 3.
            if (stationsLeft == 1)
                return context.getResources().getString(R.string.tripplan_itinerary_disembark_stop);
            else
                return context.getResources().getString(R.string.tripplan_itinerary_disembark_stops, stationsLeft);
        }
    }

    @DrawableRes
    @Override
    public int getLiveIndicatorRes() {
        // Returns 0, meaning no drawable, unless the inherited isAccurate() reports the leg as
        // accurate.
        return isAccurate() ? R.drawable.ic_real_time_12_live : 0;
    }
}
