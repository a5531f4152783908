/*
 * Shows a date picker in a fragment, seeded and limited by its arguments, and reports the picked
 * date to an OnDateSetListener when confirmed. Cancel only dismisses and reports nothing.
 */
package app.listeners;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import app.core.LayoutResources;
import app.core.ViewIds;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;

import java.util.Calendar;

public class DatePickerFragment extends ActivityBoundFragment<CytadexActivity> {
    /**
     * Public so callers can reach the picker, and set only once the view is created.
     */
    public DatePicker datePicker;

    public DatePickerFragment() {
        super(CytadexActivity.class);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.spinner_date_picker_dialog_fragment, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment has no arguments, and missing keys give 0 for
        // the date parts and allow both past and future.
        BaseBundle buff = requireArguments();
        int year = buff.getInt("year", 0);
        // The month is zero-based, as DatePicker expects, so March is 2.
        int month = buff.getInt("month", 0);
        int day = buff.getInt("dayOfMonth", 0);
        boolean allowHistory = buff.getBoolean("allowHistory", true);
        boolean allowFuture = buff.getBoolean("allowFuture", true);
        datePicker = view.findViewById(ViewIds.date_picker);
        datePicker.updateDate(year, month, day);
        ((Button) view.findViewById(ViewIds.confirm_button)).setOnClickListener(v -> {
            // The date goes to the caller before the dismiss, while the fragment is still live.
            notifyCallback(OnDateSetListener.class, listener -> {
                // Reads the picker's current values rather than the seeded ones, so the listener
                // gets the user's edits.
                listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                return false;
            });
            dismissAllowingStateLoss();
        });
        ((Button) view.findViewById(ViewIds.cancel_button)).setOnClickListener(v -> dismissAllowingStateLoss());
        // Each bound is set only when its flag is false, and with both false the min and max are
        // the same midnight, which leaves today as the only choice.
        if (!allowHistory || !allowFuture) {
            Calendar cal = Calendar.getInstance();
            // Zeroing the time of day pins the bound to today's local midnight.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            if (!allowHistory) {
                datePicker.setMinDate(cal.getTimeInMillis());
            }
            if (!allowFuture) {
                datePicker.setMaxDate(cal.getTimeInMillis());
            }
        }
    }

    /**
     * Receives the confirmed date, with the month zero-based like the picker's.
     */
    public interface OnDateSetListener {
        void onDateSet(@NonNull DatePicker picker, int year, int month, int dayOfMonth);
    }
}
