package app.tod.ride;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet;
import com.cytadex.app.tod.bottomsheet.stateviews.TodMotionLayoutView;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideVehicleAction;

import realtime.TodRideState;

/**
 * A UI view to get inserted internally to {@link TodRideBottomSheet}.
 */
public interface TodRideSheetContent {

    @NonNull
    View getContentView();

    /**
     * @return the peek height, or -1 to derive it from the measured heights.
     */
    default int getPeekHeight() {
        return -1;
    }

    /**
     * Default ignores slide progress; override to animate with the sheet.
     */
    default void setSlideOffset(float slideOffset){}

    /**
     * Bind a new ride.
     */
    void bindRide(@NonNull TodRide todRide, TodRideState state);

    /** Dispatch the action to the listener of the enclosing bottom sheet */
    default void dispatchAction(@NonNull TodRideVehicleAction action) {
        // Assumes every implementation is a TodMotionLayoutView; any other implementer throws
        // ClassCastException here.
        ViewParent parent = ((TodMotionLayoutView) this).getParent();
        // The action is silently dropped when the view is not directly inside a TodRideBottomSheet
        // or no listener is set.
        if(parent instanceof TodRideBottomSheet) {
            TodRideBottomSheet todRideBottomSheet = (TodRideBottomSheet) parent;
            TodRideVehicleActionListener listener = todRideBottomSheet.vehicleActionListener;
            if(listener != null) {
                listener.onRideVehicleAction(action);
            }
        }
    }
}
