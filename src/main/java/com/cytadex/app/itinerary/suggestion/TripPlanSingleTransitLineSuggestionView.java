/*
 * Shows a leg that is already a single transit line, so selectLeg returns that leg unchanged and
 * ignores the cache.
 */
package com.cytadex.app.itinerary.suggestion;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import app.itinerary2.ItineraryScheduleLoader;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;

/**
 * @see WaitToTransitLineLeg
 */
public class TripPlanSingleTransitLineSuggestionView extends TripPlanTransitLineSuggestionView {

    public TripPlanSingleTransitLineSuggestionView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPlanSingleTransitLineSuggestionView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @NonNull
    public final WaitToTransitLineLeg selectLeg(@NonNull Leg leg, ItineraryScheduleLoader.ItineraryCache context) {
        // The cast throws ClassCastException if the leg is not a WaitToTransitLineLeg.
        return (WaitToTransitLineLeg) leg;
    }
}
