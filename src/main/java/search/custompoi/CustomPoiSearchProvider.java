/*
 * Plugs custom point-of-interest search into the location search screen under the "custom_poi"
 * key. search() hands a CustomPoiQueryTask to the given executor, so the database work runs off
 * the caller's thread and the returned Task completes with the task's result. isRemote() reports
 * this search as local. buildSection() titles the section with the promoted-locations string and
 * trims the items to a configured limit.
 */
package search.custompoi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks3.LocationSearchProvider;
import app.clicks3.SearchSection;
import app.core.MetroContext;
import app.core.StringIds;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.search.SearchLocationActivity;

import config.AppConfiguration;
import config.ConfigKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class CustomPoiSearchProvider extends LocationSearchProvider {

    @NonNull
    public final MetroContext metroContext;

    @NonNull
    public final AppConfiguration limitConfig;

    public CustomPoiSearchProvider(
            @NonNull SearchLocationActivity activity,
            @NonNull MetroContext metroContext,
            @NonNull AppConfiguration limitConfig) {
        super(activity, "custom_poi");
        this.metroContext = metroContext;
        this.limitConfig = limitConfig;
    }

    @NonNull
    @Override
    public final Task search(
            @NonNull ThreadPoolExecutor executor, @NonNull String query, @Nullable LatLonE6 location) {
        return Tasks.call(executor, new CustomPoiQueryTask(context, metroContext, query, location));
    }

    @Override
    public final boolean isRemote() {
        return false;
    }

    @NonNull
    @Override
    public final SearchSection buildSection(
            @NonNull Context context,
            @NonNull String query,
            @NonNull ArrayList items) {
        String sectionTitle = context.getString(StringIds.search_promoted_locations_section_title);
        // A limit of zero or below turns trimming off. With a limit of 5, eight items are cut to
        // the first 5, while three items pass through unchanged.
        final int sectionItemsSizeLimit = limitConfig.get(ConfigKeys.PROMOTED_LOCATIONS_LIMIT).intValue();
        List filteredItems =
                sectionItemsSizeLimit > 0 && items.size() > sectionItemsSizeLimit
                        ? items.subList(0, sectionItemsSizeLimit)
                        : items;
        return new SearchSection(query, sectionTitle, filteredItems, null, null);
    }
}
