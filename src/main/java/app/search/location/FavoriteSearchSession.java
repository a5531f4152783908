/*
 * Builds a search result item for a location, offering a "mark as favorite" action only when the
 * location is not already a favorite. The constructor passes the activity, listener and search
 * context to the base class and keeps the favorites manager. createRequest checks that manager
 * once for each location and leaves building the item to SearchResultFactory.
 */
package app.search.location;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;
import app.clicks3.SearchResultFactory;
import app.favorites.FavoritesManager;
import app.search.SearchContext;
import app.search.SearchRequestBase;

import com.cytadex.search.SearchAction;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationListener;
import com.cytadex.transit.LocationDescriptor;

public final class FavoriteSearchSession extends SearchRequestBase {
    @NonNull
    public final FavoritesManager favorites;

    public FavoriteSearchSession(@NonNull SearchLocationActivity searchLocationActivity, @NonNull SearchLocationListener listener, @NonNull SearchContext searchContext, @NonNull FavoritesManager favorites) {
        super(searchLocationActivity, listener, searchContext);
        this.favorites = favorites;
    }

    @Override
    @NonNull
    public SearchLocationItem2 createRequest(@NonNull String selectedContext, @NonNull String normalizedQuery, @NonNull LocationDescriptor location, int resourceName) {

        // A null action means the item offers no action. For example, a location that is already a
        // favorite gets null, and any other location gets MARK_AS_FAVORITE.
        SearchAction action = this.favorites.isLocationFavorite(location) ? null : SearchAction.MARK_AS_FAVORITE;

        return SearchResultFactory.create(selectedContext, normalizedQuery, location, action, resourceName);
    }
}
