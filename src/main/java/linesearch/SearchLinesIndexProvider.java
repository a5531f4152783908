package linesearch;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.metro3.MetroAreaInfo;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.home.lines.search.SearchLineItem;
import com.cytadex.home.lines.search.SearchLines;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

/**
 * Loads the line search index of the current metro: every line group of each of its transit types,
 * as the line search lists them. The index of the metro revision loaded last is kept and handed
 * again until a forced load.
 */
public final class SearchLinesIndexProvider {

    @NonNull
    private final CytadexApplication<?, ?, ?> application;

    private MetroAreaInfo indexedMetro;

    private SearchLinesIndex index;

    public SearchLinesIndexProvider(@NonNull CytadexApplication<?, ?, ?> application) {
        this.application = application;
    }

    /** The index, loaded off the main thread; force loads it again even when it is kept. */
    @NonNull
    public Task<SearchLinesIndex> load(boolean force) {
        // The loaded metro context, else its load.
        Object loaded = application.appDataManager.get("METRO_CONTEXT");
        Task<MetroContext> metroContext = loaded != null
                ? Tasks.forResult((MetroContext) loaded) : application.appDataManager.<MetroContext>getTask("METRO_CONTEXT");
        return metroContext.continueWith(CytadexExecutors.IO, task -> index(task.getResult().metroInfo, force));
    }

    private synchronized SearchLinesIndex index(@NonNull MetroAreaInfo metroInfo, boolean force) {
        if (!force && index != null && indexedMetro.metroId.equals(metroInfo.metroId) && indexedMetro.revision == metroInfo.revision) {
            return index;
        }
        SearchLines searchLines = application.getMetroDal(metroInfo).getSearchLines();
        HashMap<ServerId, SearchLineItem> lineItems = new HashMap<>();
        for (TransitType transitType : metroInfo.transitTypes) {
            for (SearchLineItem item : searchLines.getTransitTypeLines(application, transitType)) {
                lineItems.put(item.serverId, item);
            }
        }
        indexedMetro = metroInfo;
        index = new SearchLinesIndex(lineItems);
        return index;
    }
}
