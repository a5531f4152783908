package coders;

import app.serialization.ImageTypeCoder;

import com.cytadex.tripplanner.TripPlannerIntermediateLocation;
import com.cytadex.tripplanner.TripPlannerIntermediateRoute;
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep;

/**
 * Writes and reads the steps of a route sequence, each behind the tag of its kind.
 */
public final class StepCoder {

    public static final ImageTypeCoder<TripPlannerRouteSequenceStep> CODER =
            new ImageTypeCoder.ImageTypeCoderBuilder<TripPlannerRouteSequenceStep>()
                    .add(1, TripPlannerIntermediateLocation.class, TripPlannerIntermediateLocation.CODER, TripPlannerIntermediateLocation.CODER)
                    .add(2, TripPlannerIntermediateRoute.class, TripPlannerIntermediateRoute.CODER, TripPlannerIntermediateRoute.CODER)
                    .build();

    private StepCoder() {
    }
}
