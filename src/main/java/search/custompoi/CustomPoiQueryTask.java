/*
 * Runs a full-text search over custom points of interest for one metro and returns the matches
 * with their distances; it is built to run on a worker thread. call() looks up the metro's entity
 * store and turns the query into a token-prefix match expression. It then reads the matching rows
 * from the readable database, limited to the store's metro id and revision. When distances are
 * available, it orders the results by distance from the optional location. The constructor
 * null-checks the context, metro context and query, and the location may be null.
 */
package search.custompoi;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks3.LocationSearchProvider;
import app.clicks3.SearchUtils;
import app.core.MetroContext;
import app.util.Preconditions2;
import app.util.TextUtilities;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopComparator;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DatabaseHelper;
import com.cytadex.database.DatabaseUtils;
import com.cytadex.database.Tokenizer;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import metroentities.MetroEntityStore;

import metrostores.CustomPoiStore;
import metrostores.MetroLineMapHolder;

public final class CustomPoiQueryTask implements Callable {
    @NonNull
    public final Context context;
    @NonNull
    public final MetroContext metroContext;
    @NonNull
    public final String query;
    @Nullable
    public final LatLonE6 location;

    public CustomPoiQueryTask(
            @NonNull Context context,
            @NonNull MetroContext metroContext,
            @NonNull String query,
            @Nullable LatLonE6 location) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        Preconditions2.checkNotNull(metroContext, "metroContext");
        this.metroContext = metroContext;
        Preconditions2.checkNotNull(query, "query");
        this.query = query;
        this.location = location;
    }

    @Override
    public final Object call() throws Exception {
        AppLocator app = AppLocator.get(context, CytadexApplication.class);
        MetroEntityStore metroEntityStore = app.getMetroEntityStore(metroContext.metroInfo.metroId);
        SQLiteDatabase db = DatabaseHelper.get(context).getReadableDatabase();
        MetroLineMapHolder store = metroEntityStore.get(CustomPoiStore.class);
        List results;
        // If tokenizing leaves an empty expression, no SQL runs and the result list is empty, so
        // MATCH is never issued with nothing to match.
        String tokensQuery = Tokenizer.tokenPrefixQuery(query);
        if (TextUtilities.isEmpty2(tokensQuery)) {
            results = Collections.emptyList();
        } else {
            // The inner FTS select ranks the matches and keeps at most 300 rowids. The outer
            // select keeps only rows for the store's metro id and revision and returns at most 30,
            // so top-300 rows from other metros or revisions lower the final count.
            try (Cursor cursor = db.rawQuery("SELECT poi_data_id,poi_data_image,poi_data_title,poi_data_subtitle,poi_data_lat,poi_data_lon FROM custom_poi_data WHERE metro_id = ? AND revision = ? AND rowid IN (SELECT rowid FROM custom_poi_fts WHERE custom_poi_fts MATCH ? ORDER BY rank LIMIT 300) LIMIT 30",
                    DatabaseUtils.createSelectionArgs(store.getMetroId(), store.getRevision(), tokensQuery))) {
                results = CustomPoiStore.readCustomPois(cursor);
            }
        }
        // Distances are computed by SearchUtils from the location, which may be null. An empty map
        // leaves the list in database order; otherwise TransitStopComparator sorts the list using
        // those distances.
        Map distFromStart = SearchUtils.distancesFrom(location, results);
        if (!distFromStart.isEmpty()) {
            Collections.sort(results, new TransitStopComparator(distFromStart, 1));
        }
        return new LocationSearchProvider.LocationSearchResult(results, distFromStart);
    }
}
