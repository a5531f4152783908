/*
 * Turns a provider's location results into search sections, and later maps a tapped item back to
 * its location. createSection reads a LocationSearchResult and builds one item per location with
 * its distance. It records each location under the item's id and hands the items to the subclass's
 * buildSection. resolveLocation answers only from that record, so it can resolve only items that
 * came out of an earlier createSection call on the same instance.
 */
package app.clicks3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.search.SearchProvider;
import com.cytadex.transit.LocationDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class LocationSearchProvider extends SearchProvider {
    @NonNull
    public final HashMap<String, LocationDescriptor> locationsById;

    @NonNull
    public SearchLocationItem2 createSearchItem(@NonNull String providerId, @NonNull String type, @NonNull LocationDescriptor loc, int distance) {
        // Default way to build an item; the method is public and not final, so a subclass can
        // replace it, and createSection calls it for every location.
        return SearchResultFactory.createItem(providerId, type, loc, null, distance);
    }

    @NonNull
    public abstract SearchSection buildSection(@NonNull Context context, @NonNull String sectionTitle, @NonNull ArrayList<SearchLocationItem2> searchItems);

    @Override
    @NonNull
    public final Task<LocationDescriptor> resolveLocation(@NonNull ThreadPoolExecutor executor, @NonNull SearchLocationItem2 item) {
        // No work is done on the executor. The answer is a task that is already complete, or one
        // that has already failed with ApplicationBugException when the id was never recorded.
        LocationDescriptor loc = this.locationsById.get(item.id);
        if (loc != null) {
            return Tasks.forResult(loc);
        }
        return Tasks.forException(new ApplicationBugException("Unknown location id: " + item.id));
    }

    public LocationSearchProvider(@NonNull Context context, @NonNull String providerId) {
        super(context, providerId);
        this.locationsById = new HashMap<>();
    }

    @Override
    public final SearchSection createSection(@NonNull Context context, @NonNull String sectionTitle, @NonNull String query, @NonNull Object result) {
        // The result must be a LocationSearchResult, or the cast throws ClassCastException.
        LocationSearchResult _result = (LocationSearchResult) result;
        List<LocationDescriptor> locations = _result.locations;
        if (CollectionUtils2.isNullOrEmpty(locations)) {
            // A null or empty location list yields no section at all, rather than an empty one.
            return null;
        }
        ArrayList<SearchLocationItem2> searchItems = new ArrayList<>(locations.size());
        Integer distance;
        SearchLocationItem2 searchItem;
        for (LocationDescriptor loc : locations) {
            distance = _result.distances.get(loc);
            // Locations without a distance entry get -1, and the adapter hides the distance for
            // that value just as it does for 0.
            searchItem = createSearchItem(sectionTitle, query, loc, distance != null ? distance.intValue() : -1);
            // The location is recorded before the section is built, so every item the section can
            // show is resolvable.
            this.locationsById.put(searchItem.id, loc);
            searchItems.add(searchItem);
        }
        return buildSection(context, sectionTitle, searchItems);
    }

    public static final class LocationSearchResult {
        public final List<LocationDescriptor> locations;
        @NonNull
        public final Map<LocationDescriptor, Integer> distances;

        public LocationSearchResult(LatLonE6 source, List locations) {
            // Distances are measured from source. A null source gives an empty map, so every
            // location then gets -1.
            this(locations, SearchUtils.computeDistances(source, locations));
        }

        public LocationSearchResult(List<LocationDescriptor> locations, Map<LocationDescriptor, Integer> distances) {
            this.locations = locations;
            // Distances is never left null, so lookups in createSection need no null check.
            this.distances = distances == null ? Collections.EMPTY_MAP : distances;
        }

        // Not meant to be called
        public LocationSearchResult() {
            throw null;
        }
    }
}
