/*
 * Checks two things about FrequencyAdapter: how it renders a TimeFrequency's interval range as
 * text, and that a reused holder's top margin follows the row it is bound to. Rows are built
 * through the adapter's own create and bind calls on a detached FrameLayout, with no RecyclerView
 * or layout pass. The expected strings are assembled from the same string resources the adapter is
 * checked against, so only the choice of resource and the minute figures are tested.
 */
package welvirio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Range;

import com.cytadex.util.time.TimeFrequency;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FrequencyAdapterTest {

    private static final long HOUR = 3_600_000L;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every frequency covers the same 8 h to 10 h window in milliseconds; only the interval range,
     * given in seconds, differs between rows.
     */
    private static TimeFrequency every(int minSeconds, int maxSeconds) {
        return new TimeFrequency(new Range<>(8 * HOUR, 10 * HOUR), new Range<>(minSeconds, maxSeconds));
    }

    /**
     * Creates and binds a fresh holder for the position, so each check sees only what that one
     * bind wrote into the interval view.
     */
    private String intervalText(FrequencyAdapter adapter, int position) {
        FrameLayout parent = new FrameLayout(context);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.frequency_interval)).getText().toString();
    }

    private String every(CharSequence interval) {
        return context.getString(R.string.line_schedule_every_min_range, interval);
    }

    @Test
    public void intervalsShowAsMinuteRangesWithTheUnitOfTheLongest() {
        // The three rows cover three cases: 300 to 600 s is 5 to 10 minutes, 90 over 60 has its
        // longest gap below its shortest, and 20 to 50 s stays under a minute throughout.
        List<TimeFrequency> frequencies = Arrays.asList(every(300, 600), every(90, 60), every(20, 50));
        FrequencyAdapter adapter = new FrequencyAdapter(frequencies);

        String range = context.getString(R.string.time_range, "5", "10");
        // A true range is joined by the time range string and takes the plural unit, which follows
        // its upper end of 10 minutes.
        assertEquals(every(range + " " + context.getString(R.string.unit_minutes_span_other)), intervalText(adapter, 0));
        // A range whose longest gap is not above the shortest shows the shortest alone: 90 s is 1 minute.
        assertEquals(every("1 " + context.getString(R.string.unit_minutes_span_one)), intervalText(adapter, 1));
        // Under a minute reads as the word for zero minutes, with no unit.
        assertEquals(every(context.getString(R.string.minutes_span_passive_zero)), intervalText(adapter, 2));
    }

    @Test
    public void theFirstRowsHolderBoundAgainLowerDownLosesTheFirstRowsMargin() {
        // Two identical rows, so only the position differs between the two binds of the same
        // holder.
        FrequencyAdapter adapter = new FrequencyAdapter(Arrays.asList(every(300, 600), every(300, 600)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        TextView window = holder.itemView.findViewById(R.id.frequency_window);

        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        // The bind at position 1 must clear what the bind at position 0 set; a holder keeping its
        // first-row state would fail here.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) window.getLayoutParams()).topMargin);
    }
}
