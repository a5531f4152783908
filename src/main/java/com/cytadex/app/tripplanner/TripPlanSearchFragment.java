/*
 * Links three place rows to three search screens through the fragment's arguments bundle, which is
 * the one store of the picked places. createArguments seeds the bundle, each launcher's callback
 * writes a result back into it, and showLocations redraws all three rows from it. Subclasses
 * supply the search intents, the hints and the conversion of a result intent into a place.
 */
package com.cytadex.app.tripplanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

/**
 * Base of the trip planner's places that are each picked through a search screen: the origin, the
 * stop between (the route sequence's first place) and the destination that its arguments give, each
 * a row showing the place or its hint. A row's click opens the screen's search for that place, and
 * the search's result takes the row.
 */
public abstract class TripPlanSearchFragment extends TripPlannerEditFragment {

    /**
     * These keys name the places in the arguments bundle, and each launcher writes back under its
     * own key.
     */
    private static final String ARG_ORIGIN = "origin";
    private static final String ARG_DESTINATION = "destination";
    private static final String ARG_INTERMEDIATE_STOP = "intermediate_stop";

    /**
     * The launchers are registered as field initialisers, during construction, because AndroidX
     * requires registerForActivityResult before the fragment is created.
     */
    private final ActivityResultLauncher<Intent> originSearch = searchFor(ARG_ORIGIN);
    private final ActivityResultLauncher<Intent> destinationSearch = searchFor(ARG_DESTINATION);
    private final ActivityResultLauncher<Intent> intermediateStopSearch = searchFor(ARG_INTERMEDIATE_STOP);

    @NonNull
    public static Bundle createArguments(@Nullable LocationDescriptor origin, @Nullable LocationDescriptor destination,
                                         @Nullable TripPlannerRouteSequence routeSequence) {
        // Only the route sequence's first place becomes the intermediate stop. For a sequence [A,
        // B], A is stored and B is dropped. A null or empty sequence stores null.
        List<LocationDescriptor> stops = routeSequence != null ? routeSequence.getLocations() : null;
        Bundle args = new Bundle();
        args.putParcelable(ARG_ORIGIN, origin);
        args.putParcelable(ARG_DESTINATION, destination);
        args.putParcelable(ARG_INTERMEDIATE_STOP, stops != null && !stops.isEmpty() ? stops.get(0) : null);
        return args;
    }

    @NonNull
    public abstract Intent createOriginSearchIntent(@NonNull Context context);

    @NonNull
    public abstract Intent createDestinationSearchIntent(@NonNull Context context);

    @NonNull
    public abstract Intent createIntermediateStopSearchIntent(@NonNull Context context);

    public abstract int getOriginHintResId();

    public abstract int getDestinationHintResId();

    public abstract int getIntermediateStopHintResId();

    /** The place that a search's result intent holds. */
    @NonNull
    public abstract LocationDescriptor getLocationFromResult(@NonNull Intent intent);

    @Nullable
    public LocationDescriptor getOriginLocation() {
        // The getters read the arguments on every call, so a place written back by a search is
        // seen on the next read. requireArguments throws when the fragment has no arguments, so it
        // must be given a bundle such as the one createArguments builds.
        return requireArguments().getParcelable(ARG_ORIGIN);
    }

    @Nullable
    public LocationDescriptor getDestinationLocation() {
        return requireArguments().getParcelable(ARG_DESTINATION);
    }

    @Nullable
    public LocationDescriptor getIntermediateStopLocation() {
        return requireArguments().getParcelable(ARG_INTERMEDIATE_STOP);
    }

    /** Whether the origin may not be changed; nothing in the planner locks a place. */
    public boolean isOriginLocked() {
        return false;
    }

    /** Whether the destination may not be changed; nothing in the planner locks a place. */
    public boolean isDestinationLocked() {
        return false;
    }

    private ActivityResultLauncher<Intent> searchFor(@NonNull String key) {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A cancelled search, or a result without data, leaves the stored place and its row
            // unchanged.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                // The pick goes into the arguments, which a fragment keeps across recreation, so
                // the chosen place outlives the view.
                requireArguments().putParcelable(key, getLocationFromResult(result.getData()));
                // The result can arrive while no view exists. The row is then drawn from the
                // arguments by the next onCreateView.
                View view = getView();
                if (view != null) {
                    showLocations(view);
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_plan_search_fragment, container, false);
        // Each click asks the subclass for a fresh search intent.
        view.findViewById(R.id.origin).setOnClickListener(v -> originSearch.launch(createOriginSearchIntent(requireContext())));
        view.findViewById(R.id.intermediate).setOnClickListener(v -> intermediateStopSearch.launch(createIntermediateStopSearchIntent(requireContext())));
        view.findViewById(R.id.destination).setOnClickListener(v -> destinationSearch.launch(createDestinationSearchIntent(requireContext())));
        // The rows are drawn from whatever the arguments hold when the view is created.
        showLocations(view);
        return view;
    }

    private void showLocations(@NonNull View view) {
        showLocation(view.findViewById(R.id.origin), getOriginLocation(), getOriginHintResId());
        showLocation(view.findViewById(R.id.intermediate), getIntermediateStopLocation(), getIntermediateStopHintResId());
        showLocation(view.findViewById(R.id.destination), getDestinationLocation(), getDestinationHintResId());
    }

    private static void showLocation(@NonNull TextView view, @Nullable LocationDescriptor location, int hintResId) {
        // A null place clears the text, so the hint shows in its place.
        view.setText(location != null ? location.getTitle() : null);
        view.setHint(hintResId);
    }
}
