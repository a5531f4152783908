/*
 * Handles the location that the location settings helper reports for the notify driver screen. It
 * ends the fragment's progress, finds the stop in the fragment's filtered selection that is
 * nearest the device, and logs a content-shown analytics event. It then either shows an alert
 * dialog or starts the line selection activity with that stop and the lines that call there. The
 * fragment supplies the selection, the context and the child fragment manager, so it must still be
 * added when the location arrives.
 */
package dialogs;

import android.content.Intent;
import android.location.Location;

import androidx.annotation.Nullable;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.location.LocationSettingsFixer;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;

import app.analytics3.AnalyticsEvent;
import dialog.AlertDialogFactory;
import notifydriver.NotifyDriverFragment;

/**
 * The notify driver action's location step (kind 4, its only kind): at the
 * device's location, the nearest stop of the action's selection within 100 m opens the selection of
 * its lines; farther away, a dialog says that the user is not at a stop.
 */
public final class DialogActionCallback extends LocationSettingsFixer.Callback {

    private final NotifyDriverFragment fragment;

    public DialogActionCallback(NotifyDriverFragment fragment, int kind) {
        // requireActivity throws if the fragment is not attached yet. The activity must also be a
        // CytadexBaseComponentActivity, or the cast fails before the helper is built.
        super((com.cytadex.CytadexBaseComponentActivity) fragment.requireActivity(), R.string.accessibility_no_gps_popup_message);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@Nullable Location lastLocation) {
        // Progress is hidden before either early return, so a null location or a detached fragment
        // still ends it.
        fragment.hideProgress();
        LatLonE6 location = LatLonE6.fromLocation(lastLocation);
        // A detached fragment has no context or child fragment manager for the dialog or intent
        // below, so nothing is shown.
        if (location == null || !fragment.isAdded()) {
            return;
        }
        NotifyDriverFragment.LineStopsHolder data = fragment.getFilteredSelection();
        Collection<TransitLine> lines = data.lines;
        Collection<TransitStop> stops = data.stops;
        // Collections.min throws on an empty collection, and with no lines there is nothing to
        // offer. So if either side is empty, the step ends silently.
        if (stops.isEmpty() || lines.isEmpty()) {
            return;
        }
        // The nearest stop is found by the distance from the device to each stop's location. That
        // distance is computed again inside every comparison.
        TransitStop stop = Collections.min(stops, Comparator.comparingDouble(s -> location.distanceTo(s.location)));
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        // Only a distance above 100 goes to the dialog. A nearest stop at 120 shows the dialog,
        // while one at exactly 100 still opens the line selection.
        if (location.distanceTo(stop.location) > 100.0F) {
            builder.put(AnalyticsAttributeKey.TYPE, "notify_driver_not_in_range_dialog_show");
            AnalyticsBridgeKt.logEventFromFragment(fragment, builder.build());
            // The builder tag and the fragment tag are the same string, so the host listener sees
            // that tag whichever one the dialog reports.
            new AlertDialogFactory.Builder(fragment.requireContext())
                    .setTag("notify_driver_not_in_station_dialog_fragment_tag")
                    .setImage(R.drawable.img_cancel_warning, false)
                    .setTitle(R.string.accessibility_notify_driver_location_error_title)
                    .setPositiveButton(R.string.got_it)
                    .build()
                    .show(fragment.getChildFragmentManager(), "notify_driver_not_in_station_dialog_fragment_tag");
        } else {
            builder.put(AnalyticsAttributeKey.TYPE, "notify_driver_line_selection_bottom_dialog");
            AnalyticsBridgeKt.logEventFromFragment(fragment, builder.build());
            // Only the lines that call at the chosen stop are offered.
            ArrayList<TransitLine> stopLines = new ArrayList<>();
            // Each line is added at most once: when its server id matches that of any of the
            // stop's line references, the break skips the remaining references.
            for (TransitLine line : lines) {
                for (Object ref : stop.lineRefs) {
                    if (line.serverId.equals(((com.cytadex.database.DbEntityRef<?>) ref).getServerId())) {
                        stopLines.add(line);
                        break;
                    }
                }
            }
            // The activity gets the chosen stop and only its matching lines. If no line matches,
            // the list is sent empty.
            Intent intent = new Intent(fragment.requireContext(), NotifyDriverLineSelectionActivity.class);
            intent.putExtra("stop", stop);
            intent.putParcelableArrayListExtra("lines", stopLines);
            fragment.startActivity(intent);
        }
    }
}
