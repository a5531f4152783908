package app.itinerary2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.l10n.LineLabels;
import com.cytadex.l10n.LinePresentationType;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.collections3.Converter;
import app.core.MetroContext;
import arrivals.TransitLineArrivals;

/**
 * What the itinerary screens and result rows read off an itinerary and its legs: which kinds of
 * leg it has (by leg type, see {@link Leg}), the lines and stops it rides, leg durations.
 */
public final class ItineraryFormatter {

    private ItineraryFormatter() {
    }

    /** Whether any leg of the itinerary is of the type. */
    public static boolean hasLegType(@NonNull Itinerary itinerary, int legType) {
        return findLeg(itinerary, legType) != null;
    }

    /** Whether any leg of the itinerary is of the type, as {@link #hasLegType}. */
    public static boolean containsLegType(@NonNull Itinerary itinerary, int legType) {
        return hasLegType(itinerary, legType);
    }

    /** Whether the itinerary has legs and all of them are of the type (a walk-only trip ...). */
    public static boolean isSingleLegType(@NonNull Itinerary itinerary, int legType) {
        List<Leg> legs = itinerary.getLegs();
        for (Leg leg : legs) {
            if (leg.getType() != legType) return false;
        }
        return !legs.isEmpty();
    }

    /** The first leg of one of the types, or null when the itinerary has none. */
    @Nullable
    public static Leg findLeg(@NonNull Itinerary itinerary, int... legTypes) {
        for (Leg leg : itinerary.getLegs()) {
            for (int legType : legTypes) {
                if (leg.getType() == legType) return leg;
            }
        }
        return null;
    }

    /** The leg after the one at the index, or null when it is the last. */
    @Nullable
    public static Leg getNextLeg(int index, @NonNull List<? extends Leg> legs) {
        int next = index + 1;
        return next > 0 && next < legs.size() ? legs.get(next) : null;
    }

    /** The time from the leg's start to its end, cut to whole units. */
    public static long getDuration(@NonNull Leg leg, @NonNull TimeUnit unit) {
        return unit.convert(leg.getEndTime().getTimeMillis() - leg.getStartTime().getTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /** The itinerary's time from its start to its end in whole minutes with the unit, as "25 min". */
    @NonNull
    public static String formatDuration(@NonNull Context context, @NonNull Itinerary itinerary) {
        return TimeUtils.formatDuration(context, itinerary.getEndTime().getTimeMillis() - itinerary.getStartTime().getTimeMillis());
    }

    /** The line a wait leg waits for, or null when its reference does not resolve. */
    public static final Converter<WaitToTransitLineLeg, TransitLine, RuntimeException> lineConverter = leg -> leg.lineRef.get();

    /** Orders itineraries by the minute they arrive. */
    public static int sortKey(@NonNull Itinerary itinerary) {
        return (int) TimeUnit.MILLISECONDS.toMinutes(itinerary.getEndTime().getTimeMillis());
    }

    /** The line of each ride, in order (the chosen line where a ride has several). */
    @NonNull
    public static List<DbEntityRef<TransitLine>> getLineRefs(@NonNull List<? extends Leg> legs) {
        List<DbEntityRef<TransitLine>> lines = new ArrayList<>();
        for (Leg leg : legs) {
            TransitLineLeg ride = getRide(leg);
            if (ride != null) lines.add(ride.lineRef);
        }
        return lines;
    }

    /** The stop each ride boards at and the stop it leaves at, in order. */
    @NonNull
    public static List<DbEntityRef<TransitStop>> getStopRefs(@NonNull List<? extends Leg> legs) {
        List<DbEntityRef<TransitStop>> stops = new ArrayList<>();
        for (Leg leg : legs) {
            TransitLineLeg ride = getRide(leg);
            if (ride != null && !ride.stops.isEmpty()) {
                stops.add(ride.getFirstStop());
                stops.add(ride.getLastStop());
            }
        }
        return stops;
    }

    /** How many rides offer other lines to take instead. */
    public static int countLegsWithAlternatives(@NonNull Itinerary itinerary) {
        int count = 0;
        for (Leg leg : itinerary.getLegs()) {
            if (leg instanceof MultiTransitLinesLeg && ((MultiTransitLinesLeg) leg).alternatives.size() > 1) count++;
        }
        return count;
    }

    /** How many waits are spent on board (staying on the vehicle as it changes line). */
    public static int countWaitOnVehicleLegs(@NonNull Itinerary itinerary) {
        int count = 0;
        for (Leg leg : itinerary.getLegs()) {
            WaitToTransitLineLeg wait = leg instanceof WaitToMultiTransitLinesLeg
                    ? ((WaitToMultiTransitLinesLeg) leg).getPrimaryAlternative()
                    : leg instanceof WaitToTransitLineLeg ? (WaitToTransitLineLeg) leg : null;
            if (wait != null && wait.waitOnVehicle) count++;
        }
        return count;
    }

    /**
     * The line's label as the metro presents lines in itineraries; the line number when the
     * presentation gives no text.
     */
    public static CharSequence formatLineName(@NonNull Context context, @NonNull TransitLine line) {
        LineLabels.CharSequenceHolder holder = new LineLabels.CharSequenceHolder();
        MetroContext.get(context).getLinePresentation(LinePresentationType.ITINERARY).format(context, holder, line);
        return holder.text != null ? holder.text : line.getGroup().lineNumber;
    }

    /** The schedule's first time as a clock time, or null when it has none. */
    @Nullable
    public static String formatScheduleTime(@NonNull Context context, @NonNull Schedule schedule) {
        Time first = schedule.getFirstTime();
        return first != null ? TimeUtils.formatTime(context, first.getTimeMillis()) : null;
    }

    /**
     * The loaded departures of the line a wait leg waits for (the primary line of a wait for
     * several), between the stop it waits at and the stop it rides to; null for other legs or
     * when none are loaded.
     */
    @Nullable
    public static Schedule findSchedule(@NonNull Leg leg, @NonNull ItineraryScheduleLoader.ItineraryCache cache) {
        WaitToTransitLineLeg wait = leg instanceof WaitToMultiTransitLinesLeg
                ? ((WaitToMultiTransitLinesLeg) leg).getPrimaryAlternative()
                : leg instanceof WaitToTransitLineLeg ? (WaitToTransitLineLeg) leg : null;
        if (wait == null) return null;
        TransitLineArrivals arrivals = cache.getTransitSchedule(wait.lineRef.getServerId(), wait.waitAtStopRef.getServerId(),
                wait.departOnStopRef.getServerId(), null);
        return arrivals != null ? arrivals.schedule : null;
    }

    @Nullable
    private static TransitLineLeg getRide(@NonNull Leg leg) {
        if (leg instanceof TransitLineLeg) return (TransitLineLeg) leg;
        if (leg instanceof MultiTransitLinesLeg) return ((MultiTransitLinesLeg) leg).getPrimaryLeg();
        return null;
    }

    /**
     * Makes the alternative at {@code alternativeIndex} the primary line of the itinerary's leg
     * {@code leg}; false when it already is, or the leg is not the itinerary's.
     */
    public static boolean findNextItinerary(@NonNull Itinerary itinerary, @NonNull MultiTransitLinesLeg leg, int alternativeIndex) {
        int index = itinerary.legs.indexOf(leg);
        if (index < 0 || alternativeIndex == leg.primaryAlternativeIndex) {
            return false;
        }
        itinerary.legs.set(index, new MultiTransitLinesLeg(leg.alternatives, alternativeIndex));
        return true;
    }
}
