/*
 * Serves the favorites section of location search from FavoritesManager data. Each search queues a
 * FavoritesResultsTask on the background pool. The task lists home, then work, then each custom
 * favorite, and drops the items the query does not match. While building the list, the task
 * records which favorite each item came from in a map shared with resolveLocation. resolveLocation
 * turns a tapped item back into that favorite's descriptor. A FavoritesRefreshListener, registered
 * at construction and removed in release, refreshes the view model on any favorites change.
 */
package app.favorites.search;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.search.SearchAction;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchProvider;
import com.cytadex.search.SearchViewModel;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import app.collections3.CollectionUtils2;
import app.favorites.FavoritesManager;
import filters.QueryFilter;
import com.cytadex.app.search.AppSearchLocationCallback;
import com.cytadex.search.FavoriteSearchLocationActivity;
import app.analytics3.AnalyticsEvent;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import app.clicks3.SearchLocationItem2;
import app.clicks3.SearchSection;
import app.clicks3.SearchUtils;
import app.util.Preconditions2;
import app.util.TextUtilities;
import app.util.ImmutablePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Provide search results for the users "Favorite locations".
 */
public final class FavoritesSearchProvider extends SearchProvider {

    @NonNull
    public final FavoritesManager favoritesManager;

    @NonNull
    public final FavoritesRefreshListener favoritesRefreshListener;

    /**
     * Filled by results tasks on the background pool and read by resolveLocation, so every access
     * synchronizes on the map itself. Entries are overwritten on each run, not cleared.
     */
    @NonNull
    public final HashMap<String, FavoriteLocation> locationsById = new HashMap<>();

    @NonNull
    public final QueryFilter<SearchLocationItem2> resultFilter = new QueryFilter<>(SearchUtils.SEARCH_TEXT_CONVERTER);

    /**
     * Shown when home or work is unset. Both placeholders are built once and shared by every task,
     * and never put in locationsById, so resolving one gives a failed task.
     */
    public final SearchLocationItem2 homePlaceholder;

    public final SearchLocationItem2 workPlaceholder;

    public FavoritesSearchProvider(@NonNull Context activity,
                                   @NonNull SearchViewModel viewModel,
                                   @NonNull FavoritesManager favoritesManager) {
        super(activity, "favorite_locations");

        String homeTitle = context.getString(R.string.dashboard_favorites_home);
        String homeSubtitleText = context.getString(R.string.dashboard_tap_to_edit);
        // The span covers the whole subtitle, from 0 to its length. It styles the text as a
        // caption in the theme's primary colour, and its exclusive ends keep text inserted at
        // either edge unstyled.
        SpannableString homeSubtitle = new SpannableString(homeSubtitleText);
        homeSubtitle.setSpan(TextUtilities.createThemeTextAppearanceSpan(context, com.appsflyer.R.attr.textAppearanceCaption,
                com.appsflyer.R.attr.colorPrimary), 0, homeSubtitleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Distance -1 is the same value distanceMeters gives when no distance is known.
        homePlaceholder = new SearchLocationItem2(
            "favorite_locations",
            "home_placeholder",
            "home_placeholder",
            new ResourceImage(R.drawable.ic_home_24_on_surface_emphasis_high),
            homeTitle,
            homeSubtitle,
            SearchAction.ADD_HOME_WORK_FAVORITE, -1);

        String workTitle = context.getString(R.string.dashboard_favorites_work);
        String workSubtitleText = context.getString(R.string.dashboard_tap_to_edit);
        SpannableString workSubtitle = new SpannableString(workSubtitleText);
        workSubtitle.setSpan(TextUtilities.createThemeTextAppearanceSpan(context, com.appsflyer.R.attr.textAppearanceCaption,
                com.appsflyer.R.attr.colorPrimary), 0, workSubtitleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        workPlaceholder = new SearchLocationItem2(
            "favorite_locations",
            "work_placeholder",
            "work_placeholder",
            new ResourceImage(R.drawable.ic_work_24_on_surface_emphasis_high),
            workTitle,
            workSubtitle,
            SearchAction.ADD_HOME_WORK_FAVORITE, -1);

        this.favoritesManager = favoritesManager;
        this.favoritesRefreshListener = new FavoritesRefreshListener(viewModel);
        // Registration comes last, after both placeholders exist. release removes it; until then
        // the manager keeps refreshing the view model through this provider.
        favoritesManager.addLocationListener(favoritesRefreshListener);
    }

    @Override
    public final boolean isRemote() {
        // Results come from FavoritesManager fields, not from a network call.
        return false;
    }

    @NonNull
    @Override
    public final String getCacheKey(LatLonE6 location, @NonNull String query) {
        // Example: "" gives "", and "cafe" with a null location gives "cafe". "cafe" with a
        // location gives "cafe_" plus that location's grid key, so the same text searched from
        // different grid cells gets separate keys.
        return TextUtilities.isEmpty(query) || location == null ? query : query + "_" + SearchUtils.toGridKey(location);
    }

    @Override
    public final SearchSection createSection(@NonNull Context context,
                                             @NonNull String providerId,
                                             @NonNull String userInput,
                                             @NonNull Object results) {
        List resultList = (List) results;
        // A null or empty result list yields no section at all.
        if (CollectionUtils2.isNullOrEmpty(resultList)) {
            return null;
        }

        String title = context.getString(R.string.dashboard_favorites_title);
        //noinspection unchecked
        return new SearchSection(providerId, title, resultList, new ImmutablePair<>(
            R.layout.favorite_header_add_button,
            view -> {
                // Adding a favourite place opens the favourites' own search, from a location search only.
                if (context instanceof SearchLocationActivity) {
                    SearchLocationActivity activity = (SearchLocationActivity) context;
                    // The click is recorded before the favourites search is launched.
                    AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                    builder.put(AnalyticsAttributeKey.TYPE, "add_custom_clicked");
                    activity.submitEvent(builder.build());
                    AppSearchLocationCallback callback = new AppSearchLocationCallback(R.string.new_favorite_label,
                        R.string.empty_location_search_history, true, true, false, false);
                    activity.startActivityForResult(SearchLocationActivity.createIntent(activity, callback,
                        "search_result_favorites_section", FavoriteSearchLocationActivity.class), 1783);
                }
            }), null);
    }

    @NonNull
    @Override
    public final Task search(@NonNull ThreadPoolExecutor background,
                             @NonNull String userInput,
                             LatLonE6 location) {
        // The query is stored on the shared filter before the task is queued. Each task reads its
        // own filter, so a later search cannot change the query that an earlier task is using.
        resultFilter.setQuery(userInput);
        QueryFilter<SearchLocationItem2> taskFilter = new QueryFilter<>(SearchUtils.SEARCH_TEXT_CONVERTER);
        taskFilter.setQuery(userInput);
        // Empty input gets a task with no filter and no location, so every item is kept, titles
        // are highlighted against "", and every distance is -1.
        return Tasks.call(background, TextUtilities.isEmpty(userInput)
            ? new FavoritesResultsTask(favoritesManager, null, null)
            : new FavoritesResultsTask(favoritesManager, taskFilter, location));
    }

    @NonNull
    @Override
    public final Task resolveLocation(@NonNull ThreadPoolExecutor background, @NonNull SearchLocationItem2 result) {
        FavoriteLocation favorite;
        // The lock is needed because a results task may be writing this map on the background
        // pool.
        synchronized (locationsById) { favorite = locationsById.get(result.id); }
        // An id no task has recorded, such as a placeholder's, fails with ApplicationBugException
        // rather than returning null.
        return favorite != null ? Tasks.forResult(favorite.value)
            : Tasks.forException(new ApplicationBugException("Unknown location id: " + result.id));
    }

    @Override
    public final void release() {
        super.release();
        // Undoes the registration made in the constructor.
        favoritesManager.removeLocationListener(favoritesRefreshListener);
    }

    /**
     * Runs on the background pool and reads the enclosing provider's placeholders and
     * locationsById, writing to the latter.
     */
    public final class FavoritesResultsTask implements Callable<Object> {

        @NonNull
        public final FavoritesManager manager;

        /**
         * A null filter keeps every item and highlights against an empty query.
         */
        public final QueryFilter<SearchLocationItem2> filter;

        /**
         * A null location makes every distance -1.
         */
        public final LatLonE6 location;

        public FavoritesResultsTask(FavoritesManager manager,
                                    QueryFilter<SearchLocationItem2> filter,
                                    LatLonE6 location) {
            Preconditions2.checkNotNull(manager, "ufm");
            this.manager = manager;
            this.filter = filter;
            this.location = location;
        }

        /**
         * Gives -1 if the descriptor, its point or the task location is null. Otherwise it gives
         * the rounded distance, so 1234.6 becomes 1235.
         */
        public final int distanceMeters(LocationDescriptor descriptor) {
            if (descriptor == null) return -1;

            LatLonE6 point = descriptor.getLatLon();
            return (point == null || location == null) ? -1 : Math.round(location.distanceTo(point));
        }

        @Override
        public final Object call() throws Exception {
            // Both a null filter and a null query fall back to "", so highlighting never gets null
            // input.
            String userInput = filter != null ? filter.query : null;
            if (userInput == null) userInput = "";
            List<FavoriteLocation> favorites =
                Collections.unmodifiableList(manager.locations);

            // Two extra slots for home and work, so the list never grows while being built.
            ArrayList<SearchLocationItem2> results = new ArrayList<>(favorites.size() + 2);

            //
            // Home and work always head the list, as placeholders when they're not set
            //

            FavoriteLocation favHome = manager.home;

            // A set home becomes an editable item with its title and subtitle highlighted; an
            // unset home uses the shared placeholder, whose action adds a favorite.
            SearchLocationItem2 home = favHome == null
                ? homePlaceholder
                : new SearchLocationItem2(
                    "favorite_locations",
                    "home_identifier",
                    favHome.value.type.name(),
                    new ResourceImage(R.drawable.ic_home_24_on_surface_emphasis_high),
                    SearchUtils.highlightMatch(favHome.value.title, userInput),
                    SearchUtils.highlightCaptions(userInput, favHome.value.subtitle),
                    SearchAction.FAVORITE_EDIT_MENU,
                    distanceMeters(favHome.value));
            // Only a real home is recorded, since the placeholder has no favorite to resolve to.
            if (favHome != null) synchronized (locationsById) { locationsById.put(home.id, favHome); }

            results.add(home);

            FavoriteLocation favWork = manager.work;
            SearchLocationItem2 work = favWork == null
                ? workPlaceholder
                : new SearchLocationItem2(
                "favorite_locations",
                "work_identifier",
                favWork.value.type.name(),
                new ResourceImage(R.drawable.ic_work_24_on_surface_emphasis_high),
                SearchUtils.highlightMatch(favWork.value.title, userInput),
                SearchUtils.highlightCaptions(userInput, favWork.value.subtitle),
                SearchAction.FAVORITE_EDIT_MENU,
                distanceMeters(favWork.value));
            if (favWork != null) synchronized (locationsById) { locationsById.put(work.id, favWork); }

            results.add(work);

            for (FavoriteLocation favorite : favorites) {
                LocationDescriptor desc = favorite.value;

                // Favorites without their own image get the pin icon.
                Image image = desc.image == null
                    ? new ResourceImage(R.drawable.ic_pin_24_on_surface_emphasis_high)
                    : desc.image;

                // Home and work already fill two slots, so the first favorite gets favorite_0 and
                // the third gets favorite_2. Labels follow manager order on each run.
                SearchLocationItem2 result = new SearchLocationItem2(
                    "favorite_locations",
                    "favorite_" + (results.size() - 2),
                    desc.type.name(),
                    image,
                    SearchUtils.highlightMatch(desc.title, userInput),
                    SearchUtils.highlightCaptions(userInput, desc.subtitle),
                    SearchAction.FAVORITE_EDIT_MENU,
                    distanceMeters(desc));
                results.add(result);
                synchronized (locationsById) { locationsById.put(result.id, favorite); }
            }

            //
            // Keep only the items that match the query
            //

            if (filter != null) {
                Iterator<SearchLocationItem2> i = results.iterator();

                while (i.hasNext())
                    if (!filter.matches(i.next())) i.remove();
            }

            return results;
        }
    }
}
