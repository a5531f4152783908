package app.itinerary2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.database.DbEntityRef;
import com.cytadex.itinerary.model.leg.BicycleRentalLeg;
import com.cytadex.itinerary.model.leg.TransitLineLeg;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleStop;

import java.util.Set;

/**
 * Which legs {@link ItineraryScheduleLoader} asks the server about: rides between stops the server
 * knows by id, and rentals that start or end at a docked station.
 */
final class ImageLayer {

    private ImageLayer() {
    }

    static boolean isSupported(@NonNull Context context, @NonNull TransitLineLeg leg) {
        return leg.getOrigin().getServerId() != null && leg.getDestination().getServerId() != null;
    }

    static boolean isSupported(@NonNull Context context, @NonNull BicycleRentalLeg leg) {
        return leg.getStartStop() != null || leg.getEndStop() != null;
    }

    /** Adds the ids of the leg's start and end stations and of the stations near them. */
    static void addStationIds(@NonNull Set<ServerId> stationIds, @NonNull BicycleRentalLeg leg) {
        addId(stationIds, leg.getStartStop());
        addId(stationIds, leg.getEndStop());
        for (DbEntityRef<BicycleStop> ref : leg.originNearbyStopRefs) {
            addId(stationIds, ref);
        }
        for (DbEntityRef<BicycleStop> ref : leg.destNearbyStopRefs) {
            addId(stationIds, ref);
        }
    }

    private static void addId(@NonNull Set<ServerId> stationIds, DbEntityRef<BicycleStop> ref) {
        if (ref != null) {
            stationIds.add(ref.getServerId());
        }
    }
}
