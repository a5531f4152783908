/*
 * Adapter listing departures against a reference time. Entries without an arrival time use a
 * single-time row, a TransitLineListItemView bound with the line and departure. Entries with an
 * arrival use a two-time row with separate departure and arrival text. Rows are styled by
 * comparing the departure to the reference time: past single-time rows are faded, and two-time
 * rows change text style. The view type is a layout id that onCreateViewHolder inflates directly.
 */
package welvirio;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;
import app.util.TextUtilities;

import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.transit.TransitLine;
import com.cytadex.util.time.Time;
import com.cytadex.view.TimeMetadataView;
import com.cytadex.view.TransitLineListItemView;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;

import inflation.ViewInflater;
import templates.Template;
import ui.recycler.SparseViewHolder;

public final class TimeScheduleAdapter extends RecyclerView.Adapter {
    @NonNull
    public final List<DepartureEntry> times;
    @NonNull
    public final Time referenceTime;
    @NonNull
    public final Template<LineTemplateFormatter.Part, TransitLine> lineTemplate;

    public TimeScheduleAdapter(@NonNull Template<LineTemplateFormatter.Part, TransitLine> lineTemplate, @NonNull Time referenceTime, @NonNull List<DepartureEntry> times) {
        Preconditions2.checkNotNull(lineTemplate, "lineTemplate");
        this.lineTemplate = lineTemplate;
        this.referenceTime = referenceTime;
        Preconditions2.checkNotNull(times, "times");
        this.times = times;
    }

    /**
     * A null time is hidden with INVISIBLE, which keeps its space in the layout. The comparison
     * sign picks the style: negative gives body text in medium emphasis, zero gives strong body
     * text, and positive gives body text in the regular colour.
     */
    public static void bindTime(@NonNull TextView view, Time time, int comparison) {
        if (time == null) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        // Shown as a time of day without noon or midnight words.
        view.setText(DateUtils.formatDateTime(view.getContext(), time.getTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT));
        view.setVisibility(View.VISIBLE);
        if (comparison < 0) {
            TextUtilities.applyTextStyle(view, R.attr.textAppearanceBody, R.attr.colorOnSurfaceEmphasisMedium);
        } else if (comparison == 0) {
            TextUtilities.applyTextStyle(view, R.attr.textAppearanceBodyStrong, com.appsflyer.R.attr.colorOnSurface);
        } else {
            TextUtilities.applyTextStyle(view, R.attr.textAppearanceBody, com.appsflyer.R.attr.colorOnSurface);
        }
    }

    @Override
    public final int getItemCount() {
        return this.times.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Must agree with the branch in onBindViewHolder, which casts views according to the same
        // null test.
        if (this.times.get(position).arrivalTime == null) {
            return R.layout.line_schedule_single_time_entry;
        }
        return R.layout.line_schedule_multiple_times_entry;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder vh, int position) {
        SparseViewHolder viewHolder = (SparseViewHolder) vh;
        DepartureEntry entry = this.times.get(position);
        Time arrivalTime = entry.arrivalTime;
        Time departure = entry.departureTime;
        Time now = this.referenceTime;
        if (arrivalTime == null) {
            // Strictly before the reference counts as past, so a departure equal to it stays fully
            // opaque at alpha 1.
            boolean pastTime = departure.compareTo(now) < 0;
            TransitLineListItemView lineListItemView = (TransitLineListItemView) viewHolder.itemView;
            lineListItemView.bindLine(this.lineTemplate, entry.line);
            lineListItemView.setStaticTime(departure);
            lineListItemView.setAlpha(pastTime ? 0.5f : 1.0f);
        } else {
            // The departure's comparison styles both times. A past departure with a future arrival
            // shows both in medium emphasis.
            int diff = departure.compareTo(now);
            TextView departureTextView = (TextView) viewHolder.findCachedView(R.id.departure_time);
            bindTime(departureTextView, departure, diff);
            TimeMetadataView departureMetaDataView = (TimeMetadataView) viewHolder.findCachedView(R.id.departure_time_meta_data);
            departureMetaDataView.setTimeOrGone(departure);
            TextView arrivalTextView = (TextView) viewHolder.findCachedView(R.id.arrival_time);
            // Not null here, since this branch runs only for entries with an arrival.
            Time arrival = entry.arrivalTime;
            bindTime(arrivalTextView, arrival, diff);
            TimeMetadataView arrivalMetaDataView = (TimeMetadataView) viewHolder.findCachedView(R.id.arrival_time_meta_data);
            arrivalMetaDataView.setTimeOrGone(arrival);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType.
        View view = ViewInflater.inflate(parent, viewType, parent, false);
        return new SparseViewHolder(view);
    }
}
