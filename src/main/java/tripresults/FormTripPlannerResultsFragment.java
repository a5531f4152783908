package tripresults;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.tripplanner.TripPlannerResultsFragment;
import com.cytadex.commons.appdata.AppDataParts;
import com.cytadex.itinerary.TripPlanResult;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.itinerary2.ItineraryScheduleLoader;

/**
 * Base of the legacy trip planner's results list: the itineraries of its trip (its arguments'
 * locations and options, and the results it is first handed, "initial_results"), one row each, a
 * row's click opening the itinerary. A new trip or options comes through updateTripPlan.
 */
public abstract class FormTripPlannerResultsFragment extends TripPlannerResultsFragment {

    /** The listed itineraries, in their order. */
    @NonNull
    public final ArrayList<Itinerary> resultItineraries = new ArrayList<>();

    @NonNull
    public final ItineraryAdapter resultsAdapter = new ItineraryAdapter(resultItineraries);

    /** The required app data parts, once they are loaded for the present view; null before. */
    @Nullable
    public AppDataParts appData;

    /** The list's arguments: the trip, its options and the results already had (may be null). */
    @NonNull
    public static Bundle createArguments(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options,
                                         @Nullable ArrayList<TripPlanResult> initialResults) {
        Bundle args = new Bundle();
        args.putParcelable("locations", locations);
        args.putParcelable("options", options);
        args.putParcelableArrayList("initial_results", initialResults);
        return args;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView results = (RecyclerView) inflater.inflate(R.layout.trip_plan_results_list, container, false);
        results.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        results.setAdapter(resultsAdapter);
        return results;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    public abstract void saveState(@NonNull Bundle outState);

    public abstract void restoreState(@NonNull Bundle savedInstanceState);

    @Override
    public void onAppDataReady() {
        super.onAppDataReady();
        HashMap<String, Object> parts = new HashMap<>();
        for (String partId : getRequiredAppDataParts()) {
            parts.put(partId, getAppDataPart(partId));
        }
        appData = new AppDataParts(parts);
    }

    /** Runs when the view that had its app data goes. */
    public void onAppDataRelease() {
    }

    @Override
    public void onDestroyView() {
        if (appData != null) {
            onAppDataRelease();
            appData = null;
        }
        super.onDestroyView();
    }

    /**
     * Lists the results that the arguments hand over, as a load does: after the view's set-up, while
     * the view is there; when they hand none, plans the arguments' trip.
     */
    public void loadResults() {
        Bundle args = requireArguments();
        if (args.getParcelableArrayList("initial_results") == null) {
            onTripPlanRequested(args.getParcelable("locations"), args.getParcelable("options"));
            return;
        }
        View view = requireView();
        view.post(() -> {
            if (getView() == view) {
                onItinerariesUpdated(initialItineraries());
            }
        });
    }

    @NonNull
    private List<Itinerary> initialItineraries() {
        ArrayList<TripPlanResult> initial = requireArguments().getParcelableArrayList("initial_results");
        List<Itinerary> itineraries = new ArrayList<>();
        if (initial != null) {
            for (TripPlanResult result : initial) {
                if (result.itinerary != null) {
                    itineraries.add(result.itinerary);
                }
            }
        }
        return itineraries;
    }

    /** The list now shows these itineraries. */
    public void onItinerariesUpdated(@NonNull List itineraries) {
        resultItineraries.clear();
        resultItineraries.addAll(itineraries);
        resultsAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateTripPlan(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options) {
        onTripPlanRequested(locations, options);
    }

    /** A new trip or new options to plan. */
    public abstract void onTripPlanRequested(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options);

    /** The rows, with the schedules that the itineraries' legs are read with. */
    public static final class ItineraryAdapter extends TripPlanResultsAdapter {

        @NonNull
        public ItineraryScheduleLoader.ItineraryCache itineraryCache = new ItineraryScheduleLoader.ItineraryCache();

        public ItineraryAdapter(@NonNull List<Itinerary> itineraries) {
            super(itineraries);
        }
    }
}
