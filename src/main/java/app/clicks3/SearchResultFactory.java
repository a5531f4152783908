package app.clicks3;

import androidx.annotation.NonNull;

import com.cytadex.search.SearchAction;
import com.cytadex.transit.LocationDescriptor;

/**
 * Makes the search items of found locations.
 */
public final class SearchResultFactory {

    private SearchResultFactory() {
    }

    /** The location's item, identified by the location's key, shown with its image, title and subtitle */
    @NonNull
    public static SearchLocationItem2 createItem(@NonNull String providerId, @NonNull String type, @NonNull LocationDescriptor location, SearchAction action, int distanceMeters) {
        return new SearchLocationItem2(providerId, location.getLocationKey(), type, location.image, location.title, location.subtitle, action, distanceMeters);
    }
}
