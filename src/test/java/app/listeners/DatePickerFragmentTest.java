/*
 * Hosts an Asker fragment in a plain activity and opens each DatePickerFragment through the
 * asker's child fragment manager, passing the start day, allowHistory and allowFuture as
 * arguments. The first picker is confirmed after a date is set; the second is checked for its date
 * limits and then cancelled.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.core.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The date picker as a birth date field opens it (a child of the asking fragment, today with no
 * future dates): confirm hands the picked date to the asker and closes, cancel only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    /**
     * Records each onDateSet call as [year, month, dayOfMonth], with the month zero-based as
     * DatePicker reports it.
     */
    public static class Asker extends Fragment implements DatePickerFragment.OnDateSetListener {
        final List<List<Integer>> dates = new ArrayList<>();

        @Override
        public void onDateSet(@NonNull DatePicker picker, int year, int month, int dayOfMonth) {
            dates.add(Arrays.asList(year, month, dayOfMonth));
        }
    }

    /**
     * Calendar.MONTH is zero-based, matching DatePicker's month; the tag is what the test later
     * looks up to see that the picker has closed.
     */
    private static DatePickerFragment show(Asker asker, Calendar day) {
        Bundle args = new Bundle();
        args.putInt("year", day.get(Calendar.YEAR));
        args.putInt("month", day.get(Calendar.MONTH));
        args.putInt("dayOfMonth", day.get(Calendar.DAY_OF_MONTH));
        args.putBoolean("allowHistory", true);
        args.putBoolean("allowFuture", false);
        DatePickerFragment picker = new DatePickerFragment();
        picker.setArguments(args);
        picker.show(asker.getChildFragmentManager(), "date_of_birth_picker");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    @Test
    public void confirmHandsThePickedDateToTheAskerAndCancelOnlyCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Asker asker = new Asker();
        activity.getSupportFragmentManager().beginTransaction().add(asker, "asker").commitNow();
        Calendar today = Calendar.getInstance();

        DatePickerFragment picker = show(asker, today);
        picker.datePicker.updateDate(1990, 4, 17);
        picker.requireView().findViewById(ViewIds.confirm_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Arrays.asList(1990, 4, 17)), asker.dates);
        // A confirmed picker is removed from the asker's child fragments.
        assertNull(asker.getChildFragmentManager().findFragmentByTag("date_of_birth_picker"));

        // No future dates: the latest pickable day is today (from its local midnight), past days stay.
        picker = show(asker, today);
        // Cloned so that today itself stays unchanged for the later show.
        Calendar midnight = (Calendar) today.clone();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        assertEquals(midnight.getTimeInMillis(), picker.datePicker.getMaxDate());
        // Because allowHistory is true, the earliest pickable day lies more than 365 days before
        // today's midnight.
        assertTrue(picker.datePicker.getMinDate() < midnight.getTimeInMillis() - 365L * 24 * 3600 * 1000);
        picker.requireView().findViewById(ViewIds.cancel_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(asker.getChildFragmentManager().findFragmentByTag("date_of_birth_picker"));
        // Cancel added no date, so only the confirmed one is recorded.
        assertEquals(1, asker.dates.size());
    }
}
