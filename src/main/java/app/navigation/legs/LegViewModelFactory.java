/*
 * Builds the live navigation content for one itinerary leg. A caller dispatches a leg through this
 * visitor, and the overload for the leg's concrete type runs. Nine leg kinds get a display built
 * from the leg plus the same five values stored at construction. The other eight throw
 * UnsupportedOperationException. The factory keeps no state besides those final fields, so one
 * instance can build content for several legs of the same progress event.
 */
package app.navigation.legs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.BicycleLeg;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.CarLeg;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg;
import com.cytadex.itinerary.model.leg.DocklessCarLeg;
import com.cytadex.itinerary.model.leg.DocklessMopedLeg;
import com.cytadex.itinerary.model.leg.DocklessScooterLeg;
import com.cytadex.itinerary.model.leg.EventLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.PathwayWalkLeg;
import com.cytadex.itinerary.model.leg.TaxiLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.itinerary.model.leg.WalkLeg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;

import app.itinerary2.ItineraryScheduleLoader;

import notificationcenter.NotificationCenterContent;

/**
 * Builds the live navigation display of an itinerary leg, per kind of leg, from the navigation's
 * context, navigable, progress event, session and station lookup. Kinds that navigation shows no
 * display for are not supported.
 */
public final class LegViewModelFactory implements Leg.LegVisitor<NotificationCenterContent> {

    @NonNull public final Context context;

    @NonNull public final Navigable navigable;

    /**
     * There is no null check here. Whatever is passed for this and the next two fields reaches
     * every display unchanged, so null handling rests with the display classes.
     */
    public final NavigationProgressEvent event;

    public final NavigationSession<?> navigationSession;

    public final ItineraryScheduleLoader.ItineraryCache stationLookup;

    /**
     * Only references are stored. The displays built later read the same context, navigable,
     * event, session and lookup objects.
     */
    public LegViewModelFactory(
            @NonNull Context context,
            @NonNull Navigable navigable,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        this.context = context;
        this.navigable = navigable;
        this.event = event;
        this.navigationSession = navigationSession;
        this.stationLookup = stationLookup;
    }

    /**
     * This is declared to return NotificationCenterContent even though it always throws. That lets
     * each visit method write "return unsupported(leg)" and still satisfy the return type. The
     * message carries the leg's type for diagnosis.
     */
    private static NotificationCenterContent unsupported(@NonNull Leg leg) {
        throw new UnsupportedOperationException("No navigation display for leg type " + leg.getType());
    }

    @Override
    public NotificationCenterContent visit(@NonNull WalkLeg leg) {
        return new WalkLegDisplay(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull TransitLineLeg leg) {
        return new RideLegDisplay(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull WaitToTransitLineLeg leg) {
        return new WaitToLineDisplay(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull TaxiLeg leg) {
        // A taxi ride throws, while the wait for a taxi has a display (visit of WaitToTaxiLeg).
        // Only the waiting part of a taxi trip can be shown.
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull WaitToTaxiLeg leg) {
        return new WaitToTaxiDisplay(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull CarpoolLeg leg) {
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull PathwayWalkLeg leg) {
        // Pathway walks throw, unlike plain walk legs, so a caller must keep them away from this
        // factory or catch the exception.
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull MultiTransitLinesLeg leg) {
        // The multi-line ride itself throws, while the wait before it has a display (visit of
        // WaitToMultiTransitLinesLeg).
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull WaitToMultiTransitLinesLeg leg) {
        return new WaitToMultiLinesDisplay(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull BicycleLeg leg) {
        return new BicycleLegNotification(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull BicycleRentalLeg leg) {
        return new BicycleRentalLegNotification(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull EventLeg leg) {
        // Event legs have no display and throw like the other unsupported kinds.
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull DocklessCarLeg leg) {
        // Dockless car, scooter and moped legs all throw. Among dockless legs, only the bicycle
        // below has content.
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull DocklessScooterLeg leg) {
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull DocklessMopedLeg leg) {
        return unsupported(leg);
    }

    @Override
    public NotificationCenterContent visit(@NonNull DocklessBicycleLeg leg) {
        // Dockless bicycles are built from the same five shared values as the docked bicycle and
        // rental legs above.
        return new DocklessBicycleLegNotification(context, navigable, leg, event, navigationSession, stationLookup);
    }

    @Override
    public NotificationCenterContent visit(@NonNull CarLeg leg) {
        // A car leg is supported, even though a dockless car leg throws.
        return new CarLegNotification(context, navigable, leg, event, navigationSession, stationLookup);
    }
}
