package fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.offline.tripplanner.OfflineTripPlannerOptions;
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment;
import com.cytadex.tripplanner.TripPlannerTime;
import com.passportparking.mobile.transit.jta.R;

/**
 * The offline trip planner's options: the trip's time.
 */
public class OfflineTripPlannerOptionsFragment extends AbstractTripPlannerFragment<OfflineTripPlannerOptions> {

    @Nullable
    private TextView timeView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_trip_planner_options_fragment, container, false);
    }

    @NonNull
    @Override
    public OfflineTripPlannerOptions createDefaultOptions() {
        return new OfflineTripPlannerOptions(TripPlannerTime.defaultTime());
    }

    @Override
    public void initViews(@NonNull View rootView) {
        timeView = rootView.findViewById(R.id.time);
    }

    @Override
    public void applyOptions(@NonNull OfflineTripPlannerOptions options) {
        TripPlannerTime time = options.getTime();
        CharSequence text = time.isNow() ? getString(R.string.now)
                : DateUtils.formatDateTime(requireContext(), time.getTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        timeView.setText(text);
        timeView.setContentDescription(buildTimeVoiceOverText(requireContext(), time, text));
    }
}
