package app.tod.ride;

import androidx.annotation.NonNull;

import com.cytadex.app.tod.model.TodRideVehicleAction;
import com.cytadex.app.tod.model.TodRideVehicleActionInfo;

import model.TodRideInstructions;

/**
 * A listener for ride vehicle action events.
 */
public interface TodRideVehicleActionListener {
    /** Called when a vehicle action is dispatched. */
    void onRideVehicleAction(@NonNull TodRideVehicleAction action);

    /**
     * Receives extra details for an action; info carries no non-null annotation, so handle null.
     */
    void onRideVehicleActionInfo(@NonNull TodRideVehicleAction action, TodRideVehicleActionInfo info);

    /**
     * Called when the vehicle view is dismissed.
     */
    void onRideVehicleDismissed();

    /**
     * Called with fresh ride instructions whenever the ride changes.
     */
    void onTodRideUpdated(@NonNull TodRideInstructions instructions);
}
