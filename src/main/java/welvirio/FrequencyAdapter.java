/*
 * RecyclerView adapter for a line's frequency windows, with one row per TimeFrequency in the given
 * list. Every row uses the same layout. Binding writes the window's start and end times, then the
 * headway in minutes wrapped in the line_schedule_every_min_range string. Only the first row gets
 * a 16dp top margin. The list is kept by reference and read at each bind and count.
 */
package welvirio;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StringIds;
import app.util.Preconditions2;
import app.util.Range;

import com.cytadex.commons.utils.UiUtils;
import com.cytadex.util.time.MinutesSpanFormatter;
import com.cytadex.util.time.TimeFrequency;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import inflation.ViewInflater;
import ui.recycler.SparseViewHolder;

/**
 * A line schedule frequency time entry set.
 */
public final class FrequencyAdapter extends RecyclerView.Adapter {

    @NonNull
    public final List<TimeFrequency> frequencies;

    @NonNull
    public final MinutesSpanFormatter formatter;

    public FrequencyAdapter(@NonNull List<TimeFrequency> frequencies) {
        Preconditions2.checkNotNull(frequencies, "frequencies");
        this.frequencies = frequencies;
        // Uses the shared minutes formatter from TimeUtils for every row.
        formatter = TimeUtils.minutesSpanFormatter;
    }

    @Override
    public final int getItemCount() {
        return frequencies.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The layout id itself serves as the only view type, and onCreateViewHolder inflates it
        // directly.
        return R.layout.line_schedule_frequency_window_entry;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        SparseViewHolder holder = (SparseViewHolder) baseHolder;
        TimeFrequency frequency = frequencies.get(position);

        Range timeRange = frequency.timeRange;
        TextView windowView = (TextView) holder.findCachedView(R.id.frequency_window);
        Context context = holder.itemView.getContext();
        // The time range must hold Long millisecond values; any other boxed type fails the cast.
        long startTime = (Long) timeRange.min;
        long endTime = (Long) timeRange.max;

        CharSequence startString = TimeUtils.formatTime(context, startTime);
        // When both ends fall on the same day, the end is formatted as a time of day only, without
        // noon or midnight words. Otherwise it goes through TimeUtils.formatTime like the start.
        CharSequence windowText = TimeUtils.isSameDay(startTime, endTime)
                ? startString + " – " + DateUtils.formatDateTime(context, endTime, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT)
                : startString + " – " + TimeUtils.formatTime(context, endTime);
        windowView.setText(windowText);

        Range intervalRange = frequency.intervalRange;
        View itemView = holder.itemView;
        Context itemContext = itemView.getContext();
        TimeUnit seconds = TimeUnit.SECONDS;
        List<Object> arguments = Collections.emptyList();
        MinutesSpanFormatter.SpanSystem spanSystem = formatter.spanSystem;
        // The interval range holds Integer seconds, and toMinutes truncates: 90 s gives 1 and 150
        // s gives 2.
        long minMinutes = seconds.toMinutes(((Integer) intervalRange.min).intValue());
        long maxMinutes = seconds.toMinutes(((Integer) intervalRange.max).intValue());

        // A single value when the range is empty, otherwise "min – max" followed by the unit suffix
        SpannableStringBuilder intervalString;
        // A max that is not above the min, including equal values, gives a single value. For
        // example, 600 to 600 s shows as 10 minutes through formatter.format.
        if (maxMinutes <= minMinutes) {
            intervalString = formatter.format(itemContext, minMinutes, arguments);
        } else {
            intervalString = null;
            // Negative minutes yield no span. If either end lacks one, intervalString stays null.
            CharSequence minSpan = minMinutes < 0L ? null : spanSystem.formatSpan(itemContext, minMinutes);
            CharSequence maxSpan = maxMinutes < 0L ? null : spanSystem.formatSpan(itemContext, maxMinutes);
            if (minSpan != null && maxSpan != null) {
                intervalString = new SpannableStringBuilder();
                // For example, 300 to 900 s gives spans for 5 and 15 joined by the time_range
                // string, then a suffix built from the max.
                intervalString.append(itemContext.getString(StringIds.time_range, minSpan, maxSpan));
                SpannableString suffix = formatter.createSuffix(itemContext, maxMinutes, arguments);
                if (suffix != null) {
                    intervalString.append(' ');
                    intervalString.append(suffix);
                }
            }
        }

        TextView intervalView = (TextView) holder.findCachedView(R.id.frequency_interval);
        View itemView1 = holder.itemView;
        Context itemContext1 = itemView1.getContext();
        String textToShow = itemContext1.getString(R.string.line_schedule_every_min_range, intervalString);
        intervalView.setText(textToShow);

        // Only the first row gets a 16dp top margin on its window text; other rows keep the layout's own.
        Object baseMargin = windowView.getTag(R.id.frequency_window);
        if (baseMargin == null) {
            baseMargin = ((ViewGroup.MarginLayoutParams) windowView.getLayoutParams()).topMargin;
            windowView.setTag(R.id.frequency_window, baseMargin);
        }
        if (position == 0) {
            View itemView2 = holder.itemView;
            Context context1 = itemView2.getContext();
            // 16dp is converted to pixels for the current screen density.
            int margin = UiUtils.dpToPx(context1, 16.0F);
            UiUtils.setMargin(windowView, UiUtils.Edge.TOP, margin);
        } else {
            UiUtils.setMargin(windowView, UiUtils.Edge.TOP, (Integer) baseMargin);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType;
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflated = ViewInflater.inflate(parent, layoutId, parent, false);
        return new SparseViewHolder(inflated);
    }
}
