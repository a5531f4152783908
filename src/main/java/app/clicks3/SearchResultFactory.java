package app.clicks3;

import androidx.annotation.NonNull;

import com.cytadex.image.model.ResourceImage;
import com.cytadex.search.SearchAction;
import com.cytadex.transit.LocationDescriptor;
import com.passportparking.mobile.transit.jta.R;

import org.json.JSONArray;
import org.json.JSONObject;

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

    /** A place prediction's type: the first of its place types, or "" when it has none. */
    @NonNull
    public static String parseType(@NonNull JSONObject placePrediction) {
        JSONArray types = placePrediction.optJSONArray("types");
        return types != null ? types.optString(0, "") : "";
    }

    /** The icon of a place of these types: one plain place icon for every type. */
    @NonNull
    public static ResourceImage parsePlaceIcon(@NonNull JSONArray types) {
        return new ResourceImage(R.drawable.ic_poi_location_24_on_surface_emphasis_high);
    }
}
