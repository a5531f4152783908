/*
 * Orders two transit legs by the schedules that TripPlanTransitLineSuggestionView.getLegSchedule
 * resolves for them through the itinerary cache, then lets the schedule comparator decide.
 */
package com.cytadex.app.itinerary.suggestion;

import androidx.annotation.NonNull;

import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.transit.Schedule;

import java.util.Comparator;

public final class TransitWelviRioComparator implements Comparator<WaitToTransitLineLeg> {

    @NonNull
    public final ItineraryScheduleLoader.ItineraryCache context;

    @NonNull
    public final Schedule.ScheduleComparator scheduleComparator;

    public TransitWelviRioComparator(@NonNull ItineraryScheduleLoader.ItineraryCache context, @NonNull Schedule.ScheduleComparator scheduleComparator) {
        this.context = (context);
        this.scheduleComparator = (scheduleComparator);
    }

    @Override
    public final int compare(WaitToTransitLineLeg leg1, WaitToTransitLineLeg leg2) {
        // Schedules are looked up through the cache instead of being read from each leg's
        // departuresInfo, which is what LineComparator mode 0 does.
        Schedule schedule1 = TripPlanTransitLineSuggestionView.getLegSchedule(leg1, context);
        Schedule schedule2 = TripPlanTransitLineSuggestionView.getLegSchedule(leg2, context);
        return scheduleComparator.compare(schedule1, schedule2);
    }
}
