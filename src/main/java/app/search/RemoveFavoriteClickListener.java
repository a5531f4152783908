/*
 * Handles the remove-favorite menu action on a search screen and picks the removal path from the
 * favorite's id. The two fixed ids for home and work each log a button-click analytics event with
 * their own type. Each then hands the removal to a task on the IO executor and shows a reset
 * message. Any other id is treated as a custom favorite: it is looked up through the favorites
 * provider registered on the search listener, removed directly through the favorites manager, and
 * confirmed with a message. The activity supplies both the favorites manager and the place where
 * events are tracked and messages shown.
 */
package app.search;

import android.view.MenuItem;

import androidx.work.impl.r0_2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.search.AppSearchLocationCallback;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation;
import com.cytadex.search.SearchItem;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationListener;
import com.passportparking.mobile.transit.jta.R;
import com.vungle.ads.internal.executor.e_2;

import java.util.Map;

import app.analytics3.AnalyticsEvent;
import app.clicks3.SearchLocationItem2;
import app.favorites.FavoritesManager;
import app.favorites.search.FavoritesSearchProvider;

public final class RemoveFavoriteClickListener implements MenuItem.OnMenuItemClickListener {
    public final SearchLocationActivity activity;
    public final SearchLocationItem2 favoriteItem;
    public final SearchLocationListener searchLocationListener;

    public RemoveFavoriteClickListener(
            AppSearchLocationCallback callback,
            SearchLocationActivity activity,
            SearchLocationItem2 favoriteItem,
            SearchLocationListener searchLocationListener) {
        this.activity = activity;
        this.favoriteItem = favoriteItem;
        this.searchLocationListener = searchLocationListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SearchLocationActivity searchActivity = activity;
        FavoritesManager fm = AppSearchLocationCallback.getFavoritesManager(searchActivity);
        SearchLocationItem2 favorite = favoriteItem;
        // The id string selects the branch: the two reserved identifiers handle the fixed slots,
        // and every other value falls through to the custom-favorite lookup.
        switch (favorite.id) {
            case "home_identifier":
                AnalyticsEvent.AnalyticsEventBuilder analytics2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analytics2.addAttribute(AnalyticsAttributeKey.TYPE, "remove_home_clicked");
                searchActivity.trackEvent(analytics2.build());

                // The removal runs asynchronously on the IO executor, and the message below is
                // shown right after submission without waiting for the task to finish.
                Tasks.call(CytadexExecutors.IO, new e_2(2, fm, null));

                AppSearchLocationCallback.showMessage(searchActivity, R.string.home_location_reset);
                break;
            case "work_identifier":
                AnalyticsEvent.AnalyticsEventBuilder analytics = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                analytics.addAttribute(AnalyticsAttributeKey.TYPE, "remove_work_clicked");
                searchActivity.trackEvent(analytics.build());

                // Same ordering as the home branch: the removal task is only queued, so the
                // confirmation can appear before the work is done.
                Tasks.call(CytadexExecutors.IO, new r0_2(4, fm, null));

                AppSearchLocationCallback.showMessage(searchActivity, R.string.work_location_reset);
                break;
            default:
                // If no provider is stored under "favorite_locations", or it is another SearchItem
                // type, this branch does nothing at all: no analytics, no removal, no message.
                SearchItem favoritesSearchProvider = searchLocationListener.items.get("favorite_locations");
                if (favoritesSearchProvider instanceof FavoritesSearchProvider) {
                    Map<String, FavoriteLocation> map = ((FavoritesSearchProvider) favoritesSearchProvider).locationsById;
                    FavoriteLocation location = map.get(favorite.id);
                    // An id missing from the provider's map ends the click silently, so an event
                    // is only tracked for a location that can actually be removed.
                    if (location == null) {
                        break;
                    }
                    AnalyticsEvent.AnalyticsEventBuilder analytics3 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                    analytics3.addAttribute(AnalyticsAttributeKey.TYPE, "remove_custom_clicked");
                    searchActivity.trackEvent(analytics3.build());

                    fm.removeLocation(location);
                    AppSearchLocationCallback.showMessage(searchActivity, R.string.favorite_location_removed);
                }
                break;
        }

        // True is returned on every path, so the click counts as consumed even when the custom
        // lookup found nothing.
        return true;
    }
}
