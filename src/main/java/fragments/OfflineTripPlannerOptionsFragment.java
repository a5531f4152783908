/*
 * Lets the user choose the offline trip's time and shows the chosen time. initViews must run
 * before applyOptions, because applyOptions writes to the time view that initViews finds. Tapping
 * the time opens a drop-down whose choice OptionsItemClickListener handles. showTimePicker builds
 * new options from a picked clock time and passes them through setOptions to updateOptions.
 */
package fragments;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.app.lanlelin.OptionsItemClickListener;
import com.cytadex.app.offline.tripplanner.OfflineTripPlannerOptions;
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.view.dialogs.DropDownListPopup;
import com.passportparking.mobile.transit.jta.R;

import java.util.Calendar;

/**
 * The offline trip planner's options: the trip's time.
 */
public class OfflineTripPlannerOptionsFragment extends AbstractTripPlannerFragment<OfflineTripPlannerOptions> {

    /**
     * Null until initViews runs.
     */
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
        // The method reference passes on the tapped view, which becomes the drop-down's anchor.
        timeView.setOnClickListener(this::showTimeOptions);
    }

    @Override
    public void applyOptions(@NonNull OfflineTripPlannerOptions options) {
        TripPlannerTime time = options.getTime();
        // A time of now shows the word for now. Any other time shows only its clock time, in 12 or
        // 24 hour form by the device's setting; for example, 14:05 or 2:05 PM.
        CharSequence text = time.isNow() ? getString(R.string.now)
                : DateUtils.formatDateTime(requireContext(), time.getTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        timeView.setText(text);
        // The spoken description is built from both the time and the text shown, so it matches
        // what is on screen.
        timeView.setContentDescription(buildTimeVoiceOverText(requireContext(), time, text));
    }

    /** The time's choices under it, in OptionsItemClickListener's order: now, depart at, arrive by, the last line. */
    private void showTimeOptions(@NonNull View v) {
        DropDownListPopup popup = new DropDownListPopup(requireContext());
        popup.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.spinner_text_item_dropdown, new String[]{
                getString(R.string.time_picker_leave_now), getString(R.string.time_picker_depart_at),
                getString(R.string.time_picker_arrive_by), getString(R.string.time_picker_last)}));
        popup.setModal(true);
        popup.setAnchorView(v);
        popup.setOnItemClickListener(new OptionsItemClickListener(1, this, popup));
        popup.show();
    }

    /** Plans with the given options after the delay. */
    public void setOptions(@NonNull OfflineTripPlannerOptions options, int searchDelayInMilli) {
        updateOptions(options, searchDelayInMilli);
    }

    /** Picks today's time of the given kind (departure or arrival) and plans for it. */
    public void showTimePicker(@NonNull TripPlannerTime.Type type) {
        // The calendar starts at the current date and time, so the picked hour and minute land on
        // today. Seconds and milliseconds keep their current values.
        Calendar calendar = Calendar.getInstance();
        // The picker opens at the current hour and minute, in the device's 12 or 24 hour form.
        new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            // Picked options go to updateOptions with a delay of 0, unlike callers of setOptions
            // that pass a search delay.
            setOptions(new OfflineTripPlannerOptions(new TripPlannerTime(type, calendar.getTimeInMillis())), 0);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(requireContext())).show();
    }
}
