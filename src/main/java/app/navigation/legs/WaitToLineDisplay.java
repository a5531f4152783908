/*
 * Builds the notification content for waiting at a stop for one transit line. Most outputs depend
 * on getArrivalTime(), which asks the inherited stationLookup cache for arrivals by the server ids
 * of the line, the wait stop and the departure stop, and takes the first time in that schedule.
 * The badge, the live indicator, the time text, accuracy and the subtitle each call it separately,
 * so the lookup runs again for every one of them. When no time is found, those outputs are empty
 * and the subtitle falls back to the leg's own scheduled departures.
 */
package app.navigation.legs;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import arrivals.TransitLineArrivals;
import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader;
import app.util.TextUtilities;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.util.time.MinutesSpanFormatter;
import com.cytadex.util.time.TimeUtils;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;

import linemap.DefaultLineMapHolder;

public final class WaitToLineDisplay extends NavigationLegNotification<WaitToTransitLineLeg> {
    public WaitToLineDisplay(
        final Context context,
        final Navigable navigable,
        final Leg leg,
        final NavigationProgressEvent progressEvent,
        NavigationSession navigationSession,
        final ItineraryScheduleLoader.ItineraryCache stationLookup) {
        super(context, navigable, leg, progressEvent, navigationSession, stationLookup);
    }

    @Override
    public int getLegIcon() {
        return R.drawable.img_pip_wait_clock;
    }

    @Override
    public int getIconRes(boolean fullyActivated) {
        return fullyActivated ? R.drawable.notification_center_wait : R.drawable.notification_center_wait_disable;
    }

    @Nullable
    @Override
    public Integer getBadgeCount() {
        // Returns the fixed count 4 only while an arrival time is known; null means no badge.
        return this.getArrivalTime() != null ? 4 : null;
    }

    @DrawableRes
    @Override
    public int getLiveIndicatorRes() {
        return this.getArrivalTime() != null ? R.drawable.ic_real_time_12_live : 0;
    }

    @NonNull
    @Override
    public CharSequence buildTitle(@NonNull final WaitToTransitLineLeg leg) {
        // The formatted name of the leg's line fills the minimized-wait template.
        return context.getString(R.string.tripplan_itinerary_minimized_wait, ItineraryFormatter.formatLineName(context, leg.lineRef.get()));
    }

    @Nullable
    @Override
    public CharSequence getTimeText() {

        final Time arrivalTime = this.getArrivalTime();
        if (arrivalTime != null) {
            // formatUntil measures from the current time to the arrival, and the result can itself
            // be null, so both checks are needed before calling toString.
            final SpannableStringBuilder arrivalTimeDescription = TimeUtils.waitTimeFormatter.formatUntil(context, arrivalTime.getTimeMillis(), MinutesSpanFormatter.DEFAULT_OPTIONS);
            if (arrivalTimeDescription != null) {
                return arrivalTimeDescription.toString();
            }
        }

        return null;
    }

    @Override
    public boolean isNotAccurate() {
        // Always false, so this display never flags itself as inaccurate; only isAccurate changes.
        return false;
    }

    @Override
    public boolean isAccurate() {
        // Accurate exactly when the cache yields an arrival time, which ties it to the live
        // indicator and the badge.
        return this.getArrivalTime() != null;
    }

    @Nullable
    public Time getArrivalTime() {
        final ItineraryScheduleLoader.ItineraryCache stationLookup = this.stationLookup;
        // Without a cache there is no arrival time, which leaves the badge, the live indicator and
        // the time text empty.
        if (stationLookup == null) {
            return null;
        }
        final WaitToTransitLineLeg leg = this.leg;
        DefaultLineMapHolder.getInstance();
        final TransitLineArrivals arrivals = stationLookup.getTransitSchedule(leg.lineRef.getServerId(), leg.waitAtStopRef.getServerId(), leg.departOnStopRef.getServerId(), null);
        // Only the first time in the returned schedule is used; a missing arrivals record gives
        // null.
        return arrivals != null ? arrivals.schedule.getFirstTime() : null;
    }

    @NonNull
    @Override
    public String buildSubtitle(@NonNull final WaitToTransitLineLeg leg, @NonNull final NavigationProgressEvent event) {
        String displayString = null;
        final Time arrivalTime = this.getArrivalTime();
        // A missing or non-real-time arrival uses the leg's static departures schedule instead; if
        // that formats to empty text, the subtitle stays empty.
        if (arrivalTime == null || !arrivalTime.isRealTime()) {
            final String scheduleText = ItineraryFormatter.formatScheduleTime(context, leg.departuresInfo.schedule);
            if (!TextUtilities.isEmpty(scheduleText)) {
                displayString = context.getString(R.string.tripplan_itinerary_schedule_time, scheduleText);
            }
        } else {
            // For a real-time arrival the label is shown only while minutesBetween is positive;
            // the label itself carries no number, since the countdown comes from getTimeText().
            if (TimeUtils.minutesBetween(System.currentTimeMillis(), arrivalTime.getTimeMillis()) > 0) {
                displayString = context.getString(R.string.tripplan_itinerary_arrive_in_label);
            }
        }

        // Never returns null: a missing label becomes the empty string, which keeps the @NonNull
        // contract.
        return displayString != null ? displayString : "";
    }
}
