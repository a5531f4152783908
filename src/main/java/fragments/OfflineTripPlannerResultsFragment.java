package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.tripplanner.TripPlannerResultsFragment;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.passportparking.mobile.transit.jta.R;

/**
 * The offline trip planner's results for the trip its arguments give ("locations", "options"): the
 * trip's ends head the list. The app has no offline route planner, so no route is listed.
 */
public class OfflineTripPlannerResultsFragment extends TripPlannerResultsFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_trip_planner_fragment, container, false);
        TripPlannerLocations locations = requireArguments().getParcelable("locations");
        ((TextView) view.findViewById(R.id.origin)).setText(locations.origin.getTitle());
        ((TextView) view.findViewById(R.id.destination)).setText(locations.destination.getTitle());
        return view;
    }
}
