/*
 * Converts the server's on-demand ride struct into the app's TodRide model. The protocol status is
 * mapped onto the matching TodRideStatus, and the ride id and itinerary guid are carried over. One
 * static method does all the work, and the private constructor keeps the class from being
 * instantiated.
 */
package app.callbacks;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideStatus;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide;

/** Reads the server's on-demand rides. */
public final class Leg2 {

    private Leg2() {
    }

    /** The ride the server's struct describes; an unset itinerary gives none. */
    @NonNull
    public static TodRide toTodRide(@NonNull Context context, @NonNull MVTodRide ride) {
        TodRideStatus status;
        // A status outside the six listed cases throws IllegalStateException, so a ride is never
        // built without a status. A null status throws NullPointerException at the switch itself.
        switch (ride.status) {
            case ACTIVE:
                status = TodRideStatus.ACTIVE;
                break;
            case FUTURE:
                status = TodRideStatus.FUTURE;
                break;
            case COMPLETED:
                status = TodRideStatus.COMPLETED;
                break;
            case CANCELLED:
                status = TodRideStatus.CANCELLED;
                break;
            case DECLINED:
                status = TodRideStatus.DECLINED;
                break;
            case PASSENGER_NOT_SHOWN:
                status = TodRideStatus.PASSENGER_NOT_SHOWN;
                break;
            default:
                throw new IllegalStateException("Unknown ride status: " + ride.status);
        }
        // The guid is read only when the struct marks it as set; otherwise the ride gets a null
        // itinerary guid.
        return new TodRide(ride.rideId, status, ride.isSetItineraryGuid() ? ride.itineraryGuid : null);
    }
}
