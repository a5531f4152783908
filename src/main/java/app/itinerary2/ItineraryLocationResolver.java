/*
 * Fills in a display title and caption for itinerary endpoints that carry only coordinates, by
 * reverse-resolving each coordinate through a ResolveLocationTask. resolveLocations walks every
 * leg with the visitor, which hands each leg's origin and destination, or a taxi pickup point, to
 * resolveLocation. That method blocks the caller for up to three seconds per uncached coordinate
 * while the lookup runs on the shared executor. It then writes the result straight into the
 * LocationDescriptor it was given. Results, failures included, are remembered per coordinate in
 * resolvedLocations.
 */
package app.itinerary2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.core.MetroContext;
import geocoding.ResolveLocationContinuation;
import geocoding.ResolveLocationTask;
import geocoding.ResolvedLocationResult;
import app.util.Preconditions2;
import app.util.TextUtilities;
import app.util.ThreadPools;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.itinerary.model.Itinerary;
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
import com.cytadex.transit.LocationDescriptor;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ItineraryLocationResolver {
    /**
     * Static, so all resolver instances share one pool; both the lookup task and its continuation
     * are scheduled on it.
     */
    @NonNull
    public static final ThreadPoolExecutor EXECUTOR = ThreadPools.createThreadPool(3, "IRGH");

    @NonNull
    public final MetroContext cache;

    @NonNull
    public final Context context;

    /**
     * Maps a coordinate to its lookup result. A null value marks a coordinate whose lookup failed,
     * timed out or returned no location, so containsKey, not a null check, decides whether to look
     * it up again.
     */
    @NonNull
    public final Map<LatLonE6, LocationDescriptor> resolvedLocations;

    /**
     * Only legs whose endpoints are free-form locations are resolved; transit, wait-for-transit,
     * event and pathway legs return without touching anything.
     */
    @NonNull
    public final Leg.LegVisitor<Void> visitor = new Leg.LegVisitor<Void>() {
        @Override
        public Void visit(@NonNull TransitLineLeg leg) {
            return null;
        }

        @Override
        public Void visit(@NonNull MultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public Void visit(@NonNull WaitToTransitLineLeg leg) {
            return null;
        }

        @Override
        public Void visit(@NonNull WaitToMultiTransitLinesLeg leg) {
            return null;
        }

        @Override
        public Void visit(@NonNull EventLeg leg) {
            return null;
        }

        // For a taxi wait, only the pickup point is looked up.
        @Override
        public Void visit(@NonNull WaitToTaxiLeg leg) {
            resolveLocation(leg.pickupLocation);
            return null;
        }

        @Override
        public Void visit(@NonNull PathwayWalkLeg leg) {
            return null;
        }

        // This and each visit below resolve the origin before the destination, so if both map to
        // the same coordinate key, the second call is answered from resolvedLocations.
        @Override
        public Void visit(@NonNull CarpoolLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull CarLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull BicycleRentalLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull DocklessCarLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull WalkLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull BicycleLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull DocklessBicycleLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull DocklessMopedLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull TaxiLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }

        @Override
        public Void visit(@NonNull DocklessScooterLeg leg) {
            resolveLocation(leg.getOrigin());
            resolveLocation(leg.getDestination());
            return null;
        }
    };

    /**
     * Construct a new itinerary location resolver.
     *
     * @param context The initialization context.
     */
    public ItineraryLocationResolver(@NonNull Context context) {
        Preconditions2.checkNotNull(context, "context");
        // Keeps the application context rather than the caller's, since it is held as long as the
        // resolver and is handed to every ResolveLocationTask.
        this.context = context.getApplicationContext();
        cache = MetroContext.get(this.context);
        // Synchronized so that several threads may call resolveLocation on one instance.
        resolvedLocations = Collections.synchronizedMap(new ArrayMap<>());
    }

    /**
     * Resolve all locations in the given itinerary.
     *
     * @param itinerary The itinerary to resolve.
     */
    public void resolveLocations(@NonNull Itinerary itinerary) {
        // Legs are handled one after another on the calling thread, so an itinerary with three
        // uncached coordinate-only endpoints can block for roughly nine seconds.
        for (Leg leg : Collections.unmodifiableList(itinerary.legs)) {
            leg.accept(visitor);
        }
    }

    /**
     * Resolve a single location in the {@link com.cytadex.itinerary.model.leg.Leg}.
     *
     * @param location The location to resolve.
     */
    public void resolveLocation(@NonNull LocationDescriptor location) {
        String address = location.getAddress();
        LatLonE6 latLon = location.getLatLon();
        // Descriptors that already have an address, or have no coordinate to look up, are left
        // unchanged.
        if (TextUtilities.isEmpty(address) && latLon != null) {
            LocationDescriptor resolved = null;
            if (!resolvedLocations.containsKey(latLon)) {
                try {
                    ResolveLocationTask resolvingTask = new ResolveLocationTask(context, cache, location, true);
                    ResolveLocationContinuation continuation = new ResolveLocationContinuation();
                    // Tasks.call runs the resolving task on EXECUTOR, and continueWith feeds its
                    // outcome to the continuation, which produces the ResolvedLocationResult
                    // awaited below.
                    Task<ResolvedLocationResult> resolveTask = Tasks.call(EXECUTOR, resolvingTask)
                            .continueWith(EXECUTOR, continuation);
                    // Tasks.await throws on timeout, on task failure and when called from the main
                    // thread; each of these cases ends in the catch below, and the coordinate is
                    // then cached as unresolved.
                    ResolvedLocationResult result = Tasks.await(resolveTask, 3L, TimeUnit.SECONDS);
                    // only a result with status 2 carries a resolved location
                    if (result.status == 2) {
                        resolved = result.resolvedLocation;
                    }
                } catch (Exception e) {
                    // Unable to resolve the location
                }

                // Stored even when resolved is null, so later calls on this instance do not retry
                // a failed coordinate.
                resolvedLocations.put(latLon, resolved);
            } else {
                resolved = resolvedLocations.get(latLon);
            }

            // Only title and caption are overwritten and the address stays empty, so a later call
            // on the same descriptor takes the lookup path again and is answered from the cache.
            if (resolved != null) {
                location.title = resolved.title;
                location.caption = resolved.caption;
            }
        }
    }
}
