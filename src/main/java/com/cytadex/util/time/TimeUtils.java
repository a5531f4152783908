package com.cytadex.util.time;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.StrikethroughSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ProtocolConverters;
import app.core.MetroContext;

import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.LongServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitPattern;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2;
import com.telmezo.cytadex.protocol.linearrivals.MVStopCongestionStatus;
import com.telmezo.cytadex.protocol.linearrivals.MVStopRealTimeInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Time arithmetic and formatting for what the app shows: minutes until a departure, whether a
 * moment is today, and times and dates in the user's locale and 12/24-hour setting.
 */
public final class TimeUtils {

    /** A day as "2026-12-14" and a clock time as "14:05", independent of the user's settings. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static final SimpleDateFormat dateFormat = DATE_FORMAT;

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    /** How long something takes, as "25 min". */
    public static final MinutesSpanFormatter DURATION_FORMAT = new MinutesSpanFormatter(MinutesSpanFormatter.SpanSystem.PASSIVE);

    /** Minutes until something arrives or happens. */
    public static final MinutesSpanFormatter minutesSpanFormatter = new MinutesSpanFormatter(MinutesSpanFormatter.SpanSystem.PASSIVE);

    /** Minutes the user waits before acting. */
    public static final MinutesSpanFormatter waitTimeFormatter = new MinutesSpanFormatter(MinutesSpanFormatter.SpanSystem.ACTIVE);

    /** Date and time to the second with the zone, as "2026-12-14 14:05:09 +0200", for logs. */
    private static final String LOG_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

    private TimeUtils() {
    }

    /** The one instance, for the callers that format a span between two moments through it. */
    public static final TimeUtils instance = new TimeUtils();

    /** The time from one moment to the other in whole minutes with the unit, as {@link #formatDuration(Context, long)}. */
    @NonNull
    public String formatDuration(@NonNull Context context, long fromMillis, long toMillis) {
        return formatDuration(context, toMillis - fromMillis);
    }

    /** The clock times of two moments as a range, as "14:05 – 14:30", by the user's 12/24-hour setting. */
    @NonNull
    public String formatTimeRange(@NonNull Context context, long fromMillis, long toMillis) {
        return DateUtils.formatDateRange(context, fromMillis, toMillis, DateUtils.FORMAT_SHOW_TIME);
    }

    /** A duration in whole minutes with its unit, as "25 min". */
    @NonNull
    public static String formatDuration(@NonNull Context context, long durationMillis) {
        return DURATION_FORMAT.format(context, TimeUnit.MILLISECONDS.toMinutes(durationMillis), MinutesSpanFormatter.DEFAULT_OPTIONS).toString();
    }

    /**
     * Whole minutes from one moment to another, cut toward zero: 119 seconds ahead is 1 minute,
     * 90 seconds ago is -1.
     */
    public static long minutesBetween(long fromMillis, long toMillis) {
        return TimeUnit.MILLISECONDS.toMinutes(toMillis - fromMillis);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar day1 = Calendar.getInstance();
        day1.setTimeInMillis(millis1);
        Calendar day2 = Calendar.getInstance();
        day2.setTimeInMillis(millis2);
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The midnight that starts the given service day (days since 1970-01-01), the day that the
     * server's departure times of a metro are given for.
     */
    @NonNull
    public static Calendar getDayCalendar(@NonNull MetroContext metroContext, int epochDay) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(1970, Calendar.JANUARY, 1);
        day.add(Calendar.DAY_OF_YEAR, epochDay);
        return day;
    }

    /**
     * The crowding the server reports at a stop, by platform name (an empty name for the stop as a
     * whole); reports without a level or a source are left out.
     */
    @NonNull
    public static StopRealTimeInformation toStopRealTimeInformation(@NonNull MVStopRealTimeInformation info) {
        Map<String, StopRealTimeCongestion> congestion = new HashMap<>();
        if (info.congestionStatus != null) {
            for (MVStopCongestionStatus status : info.congestionStatus) {
                if (status.type == null || status.source == null) {
                    continue;
                }
                congestion.put(status.platformName != null ? status.platformName : "", new StopRealTimeCongestion(status.reportTimeUtc,
                        CongestionLevel.valueOf(status.type.name()), CongestionSource.valueOf(status.source.name())));
            }
        }
        return new StopRealTimeInformation(congestion);
    }

    public static boolean isSameCalendarDay(@NonNull Calendar day1, @NonNull Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(long millis) {
        return isSameDay(millis, System.currentTimeMillis());
    }

    public static boolean isTomorrow(long millis) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return isSameDay(millis, tomorrow.getTimeInMillis());
    }

    /**
     * Whether a moment is too far from now for a relative phrase ("in 5 min", "5 min ago") and needs its clock time:
     * an hour or more away, either way (a choice: the hour the arrival rows also show as minutes, see
     * absoluteTimeThresholdInMinutes).
     */
    public static boolean isDateTimeNeeded(long millis) {
        return Math.abs(millis - System.currentTimeMillis()) >= DateUtils.HOUR_IN_MILLIS;
    }

    /** The moment relative to now in whole minutes, as "in 5 min" or "5 min ago" in the user's locale. */
    @NonNull
    public static String formatRelative(@NonNull Context context, long millis) {
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /** The clock time, as "14:05" or "2:05 PM" by the user's setting. */
    @NonNull
    public static String formatTime(@NonNull Context context, long millis) {
        return DateFormat.getTimeFormat(context).format(new Date(millis));
    }

    /** The date in the user's locale. */
    @NonNull
    public static String formatDate(@NonNull Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE);
    }

    /** The abbreviated day of the week, such as "Mon". */
    @NonNull
    public static String formatAbbrevDay(@NonNull Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY);
    }

    /** The date and clock time in the user's locale and 12/24-hour setting. */
    @NonNull
    public static String formatDateTime(@NonNull Context context, long millis) {
        return DateUtils.formatDateTime(context, millis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
    }

    /** The moment in full for a log line (see LOG_FORMAT). */
    @NonNull
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat(LOG_FORMAT, Locale.US).format(new Date(millis));
    }

    @NonNull
    public static String format(long millis) {
        return formatDateTime(millis);
    }

    @NonNull
    public static String formatTime(long millis) {
        return formatDateTime(millis);
    }

    /** The clock time, as {@link #formatTime(Context, long)}. */
    @NonNull
    public static String format(@NonNull Context context, long millis) {
        return formatTime(context, millis);
    }

    /**
     * How the time is shown, by what its estimate rests on, in the order the newer trip-time
     * screens decide it: a canceled time has none; a live time by its certainty; then a live feed
     * that stopped; then an estimate from past trips. A scheduled time has none.
     */
    @Nullable
    public static TimePresentationType getPresentationType(@NonNull Time time) {
        if (time.isCanceled()) {
            return null;
        }
        if (time.isRealTime()) {
            if (time.certainty == null) {
                return TimePresentationType.REAL_TIME;
            }
            switch (time.certainty) {
                case HIGH:
                    return TimePresentationType.REAL_TIME_HIGH;
                case MEDIUM:
                    return TimePresentationType.REAL_TIME_MEDIUM;
                default:
                    return TimePresentationType.REAL_TIME_LOW;
            }
        }
        if (time.realTimeDropped) {
            return TimePresentationType.REAL_TIME_DROPPED;
        }
        return time.statisticalTime != -1L ? TimePresentationType.STATISTICAL : null;
    }

    /** Whether medium or heavy traffic delays the time. */
    public static boolean hasTrafficDelay(@NonNull Time time) {
        return time.trafficStatus == TrafficStatus.MEDIUM_TRAFFIC || time.trafficStatus == TrafficStatus.HEAVY_TRAFFIC;
    }

    /** The clock time of a canceled arrival, struck through. */
    @NonNull
    public static CharSequence formatCanceledArrival(@NonNull Context context, long millis) {
        SpannableString text = new SpannableString(formatTime(context, millis));
        text.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The departures the server sent for a line at a stop as the app's schedule, earliest first:
     * each arrival keeps its scheduled time, its live estimate when one was sent (a real-time
     * time), its estimate from past trips, certainty and traffic, and is canceled when the server
     * says so. Live data counts as dropped only when no live estimate came and the metro reports
     * the drop. The arrival times are absolute UTC moments, so the service day, flags and limit that
     * the itinerary decoder hands in do not change them; its entities resolve each time's pattern.
     */
    @NonNull
    public static Schedule createSchedule(@NonNull Calendar day, @NonNull List<MVArrival> arrivals, boolean sorted,
                                          boolean firstFlag, boolean secondFlag, int limit,
                                          @NonNull MetroEntityIndex entities, @NonNull ServerId stopId, @NonNull ServerId lineId) {
        List<Time> times = new ArrayList<>(arrivals.size());
        for (MVArrival arrival : arrivals) {
            Time time = toTime(arrival, stopId, lineId);
            TransitPattern pattern = time.patternId != null ? entities.patterns.get(time.patternId) : null;
            if (pattern != null) {
                time.patternRef.resolveTo(pattern);
            }
            times.add(time);
        }
        return new Schedule(times, sorted);
    }

    /** A protocol departure as a time: real time when the server sent one, cancelled when it says so. */
    @NonNull
    public static Time toTime(@NonNull MVArrival arrival) {
        return toTime(arrival, null, null);
    }

    /**
     * A protocol departure of a line at a stop as a time, as {@link #toTime(MVArrival)}, with the stop, the line and
     * what the server says of the trip (its id, pattern and stop index, the platform, where its vehicle is, whether on its
     * trip's shape and by GPS or estimate, and how crowded).
     */
    @NonNull
    public static Time toTime(@NonNull MVArrival arrival, @Nullable ServerId stopId, @Nullable ServerId lineId) {
        boolean realTime = arrival.isSetRtEtdUTC();
        Time.Status status = arrival.isSetStatus() && arrival.status == MVArrivalStatus2.CANCELLED ? Time.Status.CANCELED : Time.Status.NORMAL;
        long statisticalTime = arrival.isSetStatisticalEtdUTC() ? arrival.statisticalEtdUTC : -1L;
        ArrivalCertainty certainty = arrival.isSetArrivalCertainty() ? ArrivalCertainty.valueOf(arrival.arrivalCertainty.name()) : null;
        boolean realTimeDropped = !realTime && arrival.isSetRtDropInMetro() && arrival.rtDropInMetro;
        TrafficStatus trafficStatus = arrival.isSetTrafficStatus() ? TrafficStatus.valueOf(arrival.trafficStatus.name()) : null;
        return new Time(arrival.staticEtdUTC, realTime ? arrival.rtEtdUTC : arrival.staticEtdUTC, realTime, status,
                statisticalTime, certainty, realTimeDropped, trafficStatus, null, false,
                arrival.isSetTripId() ? new LongServerId(arrival.tripId) : null, arrival.isSetPatternId() ? new ServerId(arrival.patternId) : null,
                arrival.isSetStopIndex() ? arrival.stopIndex : -1, lineId, stopId, arrival.platformName,
                arrival.vehicleLocation != null && arrival.vehicleLocation.vehicleId != null && arrival.vehicleLocation.latlon != null
                        ? new TimeVehicleLocation(arrival.vehicleLocation.vehicleId, ProtocolConverters.toLatLonE6(arrival.vehicleLocation.latlon),
                        arrival.vehicleLocation.vehicleSampleTimeUtc,
                        arrival.vehicleLocation.vehicleStatus != null ? VehicleStatus.valueOf(arrival.vehicleLocation.vehicleStatus.name()) : null,
                        arrival.vehicleLocation.locationSource != null
                                ? VehicleLocationSource.valueOf(arrival.vehicleLocation.locationSource.name()) : null) : null,
                arrival.vehicleAttributes != null ? new TimeVehicleAttributes(arrival.vehicleAttributes.level != null
                        ? CongestionLevel.valueOf(arrival.vehicleAttributes.level.name()) : null) : null);
    }
}
