package activation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activations.RecentActivationsRecorder;
import app.storage.TypedKey;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestContext;

import config.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The first step of the MOT QR suggestions: the rides this device activated before, as
 * RecentLineRecorder keeps them (a line, the stop when one was chosen, the last time), newest
 * first. The scan's configuration and location are the fragment's; the rides are read from the
 * recorder's store.
 */
public final class SuggestionLoader implements Callable<List<RecentActivationsRecorder.SortableEntry>> {

    private static final String LINE_KEY_PREFIX = "line_id_";

    @NonNull
    private final RequestContext requestContext;

    public SuggestionLoader(@NonNull RequestContext requestContext, @NonNull AppConfiguration configuration, @Nullable LatLonE6 location) {
        this.requestContext = requestContext;
    }

    @Override
    public List<RecentActivationsRecorder.SortableEntry> call() throws Exception {
        TypedKey<List<RecentActivationsRecorder.RecentLineEntry>> store = RecentActivationsRecorder.INSTANCE.getRecorder(requestContext.context);
        List<RecentActivationsRecorder.SortableEntry> entries = new ArrayList<>();
        for (String key : store.keys()) {
            List<RecentActivationsRecorder.RecentLineEntry> lineEntries = store.get(key);
            if (!key.startsWith(LINE_KEY_PREFIX) || lineEntries == null) {
                continue;
            }
            // The recorder writes "line_id_" and the line's id.
            ServerId lineId = new ServerId(Integer.parseInt(key.substring(LINE_KEY_PREFIX.length())));
            for (RecentActivationsRecorder.RecentLineEntry entry : lineEntries) {
                entries.add(new RecentActivationsRecorder.SortableEntry(lineId, entry.serverId, entry.timestamp));
            }
        }
        Collections.sort(entries);
        return entries;
    }
}
