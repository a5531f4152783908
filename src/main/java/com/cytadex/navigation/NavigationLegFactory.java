package com.cytadex.navigation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;
import com.telmezo.cytadex.protocol.checkin.MVShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a navigable's legs from the navigation server's legs: each shape the server gives for a
 * leg becomes a path through its stops, the line and stops resolved from the entities fetched with
 * the response.
 */
public final class NavigationLegFactory {

    private NavigationLegFactory() {
    }

    /** The leg at the index, of the type, with a path for each shape; the line is resolved from lineId. */
    @NonNull
    public static NavigationLeg create(@NonNull NavigationLeg.Type type, int index, @Nullable List<MVShape> shapes,
                                       @Nullable ServerId stopId, @Nullable ServerId lineId,
                                       @NonNull MetroEntityIndex metroEntityIndex) {
        List<NavigationLeg.Path> paths = new ArrayList<>();
        if (shapes != null) {
            for (MVShape shape : shapes) {
                List<ServerId> stopIds = toServerIds(shape);
                // A path runs from its first stop to its last.
                paths.add(new NavigationLeg.Path(stopIds, 0, stopIds.size() - 1, null));
            }
        }
        return new NavigationLeg(type, index, paths, lineId != null ? metroEntityIndex.findLine(lineId) : null, stopId);
    }

    /** The stops along the shapes that the fetched entities hold. */
    @NonNull
    public static List<TransitStop> collectStopIds(@Nullable List<MVShape> shapes, @NonNull MetroEntityIndex metroEntityIndex) {
        List<TransitStop> stops = new ArrayList<>();
        if (shapes != null) {
            for (MVShape shape : shapes) {
                for (ServerId stopId : toServerIds(shape)) {
                    TransitStop stop = metroEntityIndex.findStop(stopId);
                    if (stop != null) {
                        stops.add(stop);
                    }
                }
            }
        }
        return stops;
    }

    /**
     * Throws when the navigable cannot be followed as built: a transit leg without its line, or a
     * path through a stop the navigable does not hold.
     */
    public static void validate(@NonNull AbstractNavigable navigable) {
        for (NavigationLeg leg : navigable.getLegs()) {
            if (leg.type == NavigationLeg.Type.TRANSIT && leg.line == null) {
                throw new IllegalStateException("Transit leg " + leg.index + " has no line");
            }
            for (NavigationLeg.Path path : leg.paths) {
                for (ServerId stopId : path.stopIds) {
                    if (navigable.getStops().get(stopId) == null) {
                        throw new IllegalStateException("Leg " + leg.index + " passes unknown stop " + stopId);
                    }
                }
            }
        }
    }

    @NonNull
    private static List<ServerId> toServerIds(@NonNull MVShape shape) {
        List<ServerId> stopIds = new ArrayList<>();
        if (shape.shapeStopIds != null) {
            for (Integer id : shape.shapeStopIds) {
                stopIds.add(new ServerId(id));
            }
        }
        return stopIds;
    }
}
