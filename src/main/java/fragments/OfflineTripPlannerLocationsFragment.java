/*
 * Shows the trip's origin and destination in two text views of the offline planner layout.
 * onCreateView inflates the layout and reads both locations from the required arguments. It hands
 * each location with its hint to showLocation, which sets either a title or a hint. Missing
 * arguments make requireArguments throw.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.tripplanner.TripPlannerEditFragment;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

/**
 * The offline trip planner's places: the origin and destination that its arguments give, or their
 * hints while unset.
 */
public class OfflineTripPlannerLocationsFragment extends TripPlannerEditFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_trip_planner_fragment, container, false);
        Bundle args = requireArguments();
        // A key that differs from the caller's reads null and only shows the hint.
        showLocation(view.findViewById(R.id.origin), args.getParcelable("extra_location_origin_param_request"), R.string.offline_trip_plan_origin_hint);
        showLocation(view.findViewById(R.id.destination), args.getParcelable("extra_location_destination_param_request"), R.string.offline_trip_plan_destination_hint);
        return view;
    }

    private static void showLocation(@NonNull TextView view, @Nullable LocationDescriptor location, int hintResId) {
        if (location != null) {
            // Only one of text and hint is set, and a hint shows only while the text is empty.
            view.setText(location.getTitle());
        } else {
            view.setHint(hintResId);
        }
    }
}
