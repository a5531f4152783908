/*
 * Handles a tap on a stop row by updating the adapter's start and end selection, then logging the
 * tap and refreshing the fragment's views. The adapter's positions are the shared state: a
 * startPosition of -1 and an endPosition equal to the stop count both mean unset.
 */
package app.itinerary.ui;

import android.view.View;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tod.shuttle.model.TodShuttleStop;

import app.analytics3.AnalyticsEvent;

import java.util.List;

/**
 * Logic for any clicks inside the stops as a whole (anywhere will work, you don't need to click
 * on the checkbox).
 */
public final class StopClickListener implements View.OnClickListener {

    public final ImageLayer.StopAdapter holder;
    public final TodShuttleStop stop;
    public final int position;

    public StopClickListener(ImageLayer.StopAdapter holder, TodShuttleStop stop, int position) {
        this.holder = holder;
        this.stop = stop;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A click on a selected stop clears it; otherwise the start is set first, then the end.
        ImageLayer.StopAdapter holder = this.holder;
        int start = holder.startPosition;
        int position = this.position;
        // The checks run in order: with nothing selected, taps on 3 and then 5 give start 3 and
        // end 5; tapping 3 again clears the start, and tapping 7 next sets start 7.
        if (position == start) {
            holder.startPosition = -1;
        } else if (position == holder.endPosition) {
            holder.endPosition = holder.stops.size();
        } else if (start == -1) {
            holder.startPosition = position;
        } else {
            holder.endPosition = position;
        }

        ImageLayer fragment = holder.fragment;
        boolean isClosest = position == holder.closestPosition;

        // The selection is read back after the update, so the analytics event and the button state
        // reflect this tap.
        ImageLayer.StopAdapter startHolder = (ImageLayer.StopAdapter) fragment.adapterHolder.adapter;
        List<TodShuttleStop> stops = startHolder.stops;
        TodShuttleStop startStop = startHolder.startPosition != -1 ? stops.get(startHolder.startPosition) : null;
        TodShuttleStop endStop = startHolder.endPosition != stops.size() ? stops.get(startHolder.endPosition) : null;

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, "stop_clicked");
        builder.setId(AnalyticsAttributeKey.STOP_ID, stop.serverId);
        builder.setInt(AnalyticsAttributeKey.STOP_INDEX, position);
        // Compares by reference and is true when the tapped stop is now the start or the end.
        builder.setBoolean(AnalyticsAttributeKey.IS_CHECKED, stop == startStop || stop == endStop);
        builder.setBoolean(AnalyticsAttributeKey.IS_CLOSEST_STATION, isClosest);
        fragment.submit(builder.build());

        // A second event, built by the search helper, is sent after the click event.
        fragment.submit(fragment.searchHelper.buildSearchEvent());

        fragment.updateSelectionViews();

        // Clears the query text without submitting it.
        fragment.searchView.setQuery(null, false);
        fragment.searchView.clearFocus();

        // Enabled only once both a start and an end stop are selected
        fragment.doneButton.setEnabled(startStop != null && endStop != null);

        // Rebinds every row so each one shows the new selection.
        holder.notifyDataSetChanged();
    }
}
