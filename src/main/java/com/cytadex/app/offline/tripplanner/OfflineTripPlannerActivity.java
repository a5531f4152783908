/*
 * Runs the shared trip-planner screen in offline mode by overriding its fragment factories and
 * settings. The options, results and locations factories each pack their inputs into a Bundle and
 * attach it as the arguments of a new offline fragment. The options and results factories require
 * options to be OfflineTripPlannerOptions, and the cast fails for any other type. No map fragment
 * is created, and isOffline always reports true. getOptionsFromIntent builds the options from the
 * trip-plan params extra and falls back to a default time.
 */
package com.cytadex.app.offline.tripplanner;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.app.tripplanner.TripPlannerEditFragment;
import com.cytadex.app.tripplanner.TripPlannerResultsFragment;
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment;
import com.cytadex.map.MapFragment;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.cytadex.tripplanner.TripPlannerTime;

import fragments.OfflineTripPlannerLocationsFragment;
import fragments.OfflineTripPlannerOptionsFragment;
import fragments.OfflineTripPlannerResultsFragment;

public class OfflineTripPlannerActivity extends TripPlannerActivity {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    @NonNull
    public final AbstractTripPlannerFragment createOptionsFragment(TripPlannerOptions options) {
        // A non-null options object of another TripPlannerOptions type throws ClassCastException
        // here. A null passes the cast and is stored in the Bundle as null.
        OfflineTripPlannerOptions tripPlannerOptions = (OfflineTripPlannerOptions) options;
        Bundle args = new Bundle();
        // The options fragment looks up its options under this "options" key, so the key must
        // match what that fragment reads.
        args.putParcelable("options", tripPlannerOptions);
        OfflineTripPlannerOptionsFragment fragment = new OfflineTripPlannerOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public final TripPlannerResultsFragment createResultsFragment(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options) {
        OfflineTripPlannerOptions tripPlannerOptions = (OfflineTripPlannerOptions) options;
        Bundle args = new Bundle();
        // The results fragment gets both inputs under the "locations" and "options" keys.
        args.putParcelable("locations", locations);
        args.putParcelable("options", tripPlannerOptions);
        OfflineTripPlannerResultsFragment fragment = new OfflineTripPlannerResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public final TripPlannerEditFragment createLocationsFragment(TripPlannerLocations locations, TripPlannerOptions options) {
        OfflineTripPlannerOptions tripPlannerOptions = (OfflineTripPlannerOptions) options;
        // Locations may be null, and then the origin, destination and route sequence all become
        // null.
        LocationDescriptor origin = locations != null ? locations.origin : null;
        LocationDescriptor destination = locations != null ? locations.destination : null;
        TripPlannerRouteSequence intermediate = locations != null ? locations.routeSequence : null;
        Bundle bundle = new Bundle();
        // Only non-null parts are put into the Bundle, so a missing part shows up in the fragment
        // as an absent key rather than a stored null. For example, a trip with only an origin
        // gives a Bundle with just the origin key.
        if (origin != null) {
            bundle.putParcelable("extra_location_origin_param_request", origin);
        }
        if (destination != null) {
            bundle.putParcelable("extra_location_destination_param_request", destination);
        }
        if (intermediate != null) {
            bundle.putParcelable("extra_intermediate_route_param_request", intermediate);
        }
        OfflineTripPlannerLocationsFragment f = new OfflineTripPlannerLocationsFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public final MapFragment createMapFragment() {
        // Offline mode has no map, so callers of this method must handle a null fragment.
        return null;
    }

    @Override
    public final boolean isOffline() {
        return true;
    }

    @Override
    public final TripPlannerOptions getOptionsFromIntent(@NonNull Intent intent) {
        // Without the params extra this returns null, leaving the caller to handle missing
        // options.
        OfflineTripPlannerParams plannerParams = intent.getParcelableExtra("extra_trip_plan_params");
        if (plannerParams != null) {
            // Params built by the Builder carry no time, so they get TripPlannerTime.defaultTime()
            // here. This keeps the time non-null, which the OfflineTripPlannerOptions constructor
            // requires.
            TripPlannerTime time = plannerParams.time != null ? plannerParams.time : TripPlannerTime.defaultTime();
            return new OfflineTripPlannerOptions(time);
        }
        return null;
    }
}
