/*
 * Shows a leg that offers several alternative transit lines by choosing one of them. selectLeg
 * returns the alternative that is smallest under Schedule.comparator(). When a cache is given,
 * schedules are resolved through it with TransitWelviRioComparator. Without a cache,
 * LineComparator mode 0 reads each leg's own schedule.
 */
package com.cytadex.app.itinerary.suggestion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.transit.Schedule;

import java.util.Collections;
import java.util.List;

/**
 * @see WaitToMultiTransitLinesLeg
 */
public class TripPlanMultiTransitLineSuggestionView extends TripPlanTransitLineSuggestionView{
    /**
     * Used as LineComparator's mode, where 0 selects the schedule-based branch.
     */
    public static final int DEFAULT_INDEX = 0;

    public TripPlanMultiTransitLineSuggestionView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPlanMultiTransitLineSuggestionView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public final WaitToTransitLineLeg selectLeg(@NonNull Leg leg, ItineraryScheduleLoader.ItineraryCache context) {
        // Collections.min throws NoSuchElementException if alternatives is empty. When several
        // legs tie, it keeps the first smallest one it finds.
        List<WaitToTransitLineLeg> chainedLegs = ((WaitToMultiTransitLinesLeg) leg).alternatives;
        final Schedule.ScheduleComparator scheduleComparator = Schedule.comparator();
        if (context != null) {
            //earliest line by the schedule resolved through the cache
            return Collections.min(chainedLegs, new TransitWelviRioComparator(context, scheduleComparator));
        } else {
            //earliest line by the leg's own schedule
            return Collections.min(chainedLegs, new LineComparator(scheduleComparator, DEFAULT_INDEX));
        }
    }
}
