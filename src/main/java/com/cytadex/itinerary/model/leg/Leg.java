package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;

/**
 * One leg of an itinerary: from where and when to where and when, along which path. Each kind of
 * leg has its type number (getType()):
 * 1 walk, 2 transit line, 3 wait for a transit line, 5 taxi, 6 wait for a taxi, 7 carpool,
 * 8 walk through a station's pathways, 9 one of several transit lines, 10 wait for one of several
 * transit lines, 11 bicycle, 12 rented bicycle, 13 event, 14 dockless car, 15 dockless scooter,
 * 16 dockless moped, 17 dockless bicycle, 18 car.
 * Code that works per kind of leg implements {@link LegVisitor} and calls {@link #accept}.
 */
public interface Leg {

    int getType();

    @NonNull
    Time getStartTime();

    @NonNull
    Time getEndTime();

    @NonNull
    LocationDescriptor getOrigin();

    @NonNull
    LocationDescriptor getDestination();

    /** The path of the leg, or null when it has none. */
    @Nullable
    Polyline getPolyline();

    /** Calls the visitor's visit method for this kind of leg and returns what it returns. */
    <T> T accept(@NonNull LegVisitor<T> visitor);

    /** Work done per kind of leg. */
    interface LegVisitor<T> {

        T visit(@NonNull WalkLeg leg);

        T visit(@NonNull TransitLineLeg leg);

        T visit(@NonNull WaitToTransitLineLeg leg);

        T visit(@NonNull TaxiLeg leg);

        T visit(@NonNull WaitToTaxiLeg leg);

        T visit(@NonNull CarpoolLeg leg);

        T visit(@NonNull PathwayWalkLeg leg);

        T visit(@NonNull MultiTransitLinesLeg leg);

        T visit(@NonNull WaitToMultiTransitLinesLeg leg);

        T visit(@NonNull BicycleLeg leg);

        T visit(@NonNull BicycleRentalLeg leg);

        T visit(@NonNull EventLeg leg);

        T visit(@NonNull DocklessCarLeg leg);

        T visit(@NonNull DocklessScooterLeg leg);

        T visit(@NonNull DocklessMopedLeg leg);

        T visit(@NonNull DocklessBicycleLeg leg);

        T visit(@NonNull CarLeg leg);
    }
}
