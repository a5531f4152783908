/*
 * Inflates row layouts from a parent's context and converts trip planner sequence items into
 * protocol route steps. The static inflate methods build a LayoutInflater from the parent on each
 * call and keep no state. An instance's only state is kind, which convert switches on.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.ProtocolConverters;
import app.collections3.Converter;
import app.collections3.ThrowingFunction;

import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.tripplanner.TripPlannerIntermediateLocation;
import com.cytadex.tripplanner.TripPlannerIntermediateRoute;
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateLocation;
import com.telmezo.cytadex.protocol.tripplannerroute.MVIntermediateRoute;
import com.telmezo.cytadex.protocol.tripplannerroute.MVRouteSequenceStep;

/**
 * Inflates the layouts of list rows into their parent's context; an instance is a converter
 * switched by kind: 4 writes a step of a planned route sequence in its protocol form.
 */
public final class ViewInflater implements Converter, ThrowingFunction {

    public final int kind;

    public ViewInflater(int kind) {
        this.kind = kind;
    }

    /**
     * The parent only supplies the context. The view is attached to root, which may differ from
     * parent or be null. With a non-null root and attachToRoot true, LayoutInflater returns root
     * rather than the new view.
     */
    @NonNull
    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layout, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Gives the same result as inflate, passing every argument through unchanged.
     */
    @NonNull
    public static View inflate2(@NonNull ViewGroup parent, @LayoutRes int layout, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layout, root, attachToRoot);
    }

    /**
     * Kind 4 maps a location to an intermediate-location step and anything else to an
     * intermediate-route step. Every other kind throws IllegalStateException.
     */
    @Override
    public final Object convert(Object obj) {
        switch (this.kind) {
            case 4:
                if (obj instanceof TripPlannerIntermediateLocation) {
                    TripPlannerIntermediateLocation location = (TripPlannerIntermediateLocation) obj;
                    return MVRouteSequenceStep.intermediateLocation(new MVIntermediateLocation(
                            ProtocolConverters.toProtocolLocationDescriptor(location.getLocation()),
                            ItineraryProtocol.toProtocolIntermediateLocationType(location.getType())));
                }
                // Any object that is not a TripPlannerIntermediateLocation is cast here. Another
                // type fails with ClassCastException, and null fails with NullPointerException at
                // getRouteType.
                TripPlannerIntermediateRoute route = (TripPlannerIntermediateRoute) obj;
                return MVRouteSequenceStep.intermediateRoute(new MVIntermediateRoute(ItineraryProtocol.toProtocolRouteType(route.getRouteType())));
            default:
                throw new IllegalStateException("Unknown conversion: " + this.kind);
        }
    }
}
