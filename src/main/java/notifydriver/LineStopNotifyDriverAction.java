/*
 * Supplies the notify-driver action with the single line and single stop its hosts currently show.
 * getSelection and getKey both read the providers again on each call and build the key with
 * buildKey, so the cached selection is reused until either serverId changes.
 */
package notifydriver;

import androidx.annotation.NonNull;

import com.cytadex.app.actions.TransitLineProvider;
import com.cytadex.app.actions.TransitStopProvider;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.util.ArrayList;

public class LineStopNotifyDriverAction extends NotifyDriverFragment {
    @NonNull
    public static String buildKey(TransitLine line, TransitStop stop) {
        // Example: a line with serverId 12 and no stop gives "line#12@null".
        return "line#" + (line != null ? line.serverId : null) + "@" + (stop != null ? stop.serverId : null);
    }

    @Override
    @NonNull
    public final LineStopsHolder getSelection() {
        TransitLine transitLine = findHost(TransitLineProvider.class).getTransitLine();
        TransitStop transitStop = findHost(TransitStopProvider.class).getTransitStop();

        if (transitStop == null && transitLine == null) {
            return LineStopsHolder.empty();
        }

        // Mutable one-element lists let getFilteredSelection remove an entry in place. A missing
        // line or stop leaves its list empty, which makes prepareData resolve to false.
        ArrayList<TransitLine> lines = new ArrayList<>(1);
        if (transitLine != null)
            lines.add(transitLine);

        ArrayList<TransitStop> stops = new ArrayList<>(1);
        if (transitStop != null)
            stops.add(transitStop);

        return new LineStopsHolder(buildKey(transitLine, transitStop), stops, lines);
    }

    @Override
    @NonNull
    public final String getKey() {
        TransitLine transitLine = findHost(TransitLineProvider.class).getTransitLine();
        TransitStop transitStop = findHost(TransitStopProvider.class).getTransitStop();
        return buildKey(transitLine, transitStop);
    }

}
