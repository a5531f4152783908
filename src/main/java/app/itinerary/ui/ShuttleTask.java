/*
 * Runs one of four unrelated computations picked by kind, reading both inputs from source and
 * argument through casts that must match that branch. Kind 0 finds the stop of the fragment's trip
 * nearest the last known location, kind 1 writes a remote config container to the storage file,
 * kind 2 checks a pickup location against the booking's pickup areas, and any other kind returns
 * the distance between two LatLonE6 points. No state is kept between calls, so one instance does
 * the same kind of work each time it is called.
 */
package app.itinerary.ui;

import android.location.Location;

import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupInformation;
import com.cytadex.app.tod.shuttle.model.TodShuttleStop;
import com.cytadex.app.tod.shuttle.model.TodShuttleTrip;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.transit.LocationDescriptor;

import converters2.AppConfigKeys;

import app.collections3.CollectionFilters;

import app.favorites.ServiceAreaPredicate;

import remoteconfig.ConfigStorage;
import remoteconfig.StorageFile;

import config.AppConfiguration;

import geometry.StopDistanceComparators;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

/** Callable that runs one of several background tasks, selected by {@code kind}. */
public final class ShuttleTask implements Callable {

    /**
     * Values 0, 1 and 2 pick their own branch; every other value falls to the distance branch.
     */
    public final int kind;
    public final Object source;
    public final Object argument;

    public ShuttleTask(int kind, Object source, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                {
                    // Index of the closest stop within the configured radius, or -1
                    ImageLayer fragment = (ImageLayer) source;
                    AppConfiguration configuration = (AppConfiguration) argument;
                    TodShuttleTrip trip = fragment.trip;
                    Location location = fragment.getLastLocation();
                    int closestIndex = -1;
                    if (location != null) {
                        List<TodShuttleStop> stops = trip.route.stops;
                        int maxDistance = configuration.get(AppConfigKeys.SHUTTLE_CLOSEST_STOP_RADIUS).intValue();
                        float minDistance = Float.MAX_VALUE;
                        for (int i = 0; i < stops.size(); i++) {
                            float distance = stops.get(i).location.distanceTo(location);
                            // The <= admits a stop lying exactly on the radius, and the strict <
                            // keeps the earliest index on a tie: with radius 500 and distances
                            // 600, 300, 300 the result is 1.
                            if (distance <= maxDistance && distance < minDistance) {
                                closestIndex = i;
                                minDistance = distance;
                            }
                        }
                    }
                    return closestIndex;
                }
            case 1:
                {
                    ConfigStorage storage = (ConfigStorage) source;
                    com.google.firebase.remoteconfig.internal.b_2 container =
                            (com.google.firebase.remoteconfig.internal.b_2) argument;
                    StorageFile file = storage.storageFile;
                    // Locking the StorageFile keeps two writers that share it from interleaving;
                    // mode 0 is MODE_PRIVATE, which replaces any earlier file content.
                    synchronized (file) {
                        FileOutputStream stream = file.context.openFileOutput(file.fileName, 0);
                        try {
                            stream.write(container.a.toString().getBytes("UTF-8"));
                        } finally {
                            stream.close();
                        }
                    }
                    return null;
                }
            case 2:
                {
                    TodBookingPickupInformation pickupInformation = (TodBookingPickupInformation) source;
                    LatLonE6 latLon = ((LocationDescriptor) argument).getLatLon();
                    List areas = pickupInformation.pickupAreas;
                    // No location or an empty area list means there is no restriction, so the
                    // result is NONE; OUT_OF_AREA comes only when areas exist and none of them
                    // matches.
                    return latLon != null && !areas.isEmpty()
                            ? CollectionFilters.anyMatch(areas, new ServiceAreaPredicate(latLon, 4))
                                    ? FailureReason.NONE
                                    : FailureReason.OUT_OF_AREA
                            : FailureReason.NONE;
                }
            default:
                return StopDistanceComparators.distanceBetween((LatLonE6) source, (LatLonE6) argument);
        }
    }
}
