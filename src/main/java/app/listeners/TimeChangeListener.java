/*
 * Forwards each hour and minute change from a TimePicker to the fragment's onTimeSelected,
 * ignoring which picker raised it.
 */
package app.listeners;

import android.widget.TimePicker;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    public final TimePickerFragment fragment;

    public TimeChangeListener(TimePickerFragment timePickerFragment) {
        this.fragment = timePickerFragment;
    }

    @Override
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        this.fragment.onTimeSelected(hourOfDay, minute);
    }
}
