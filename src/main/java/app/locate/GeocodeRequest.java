/*
 * Builds a geocoding lookup for one search item: the request targets the fixed geocode JSON
 * endpoint and sends the item's id as place_id. It asks for results in the default locale's
 * language when one is set, and keeps the item so the response can reuse its title, subtitle and
 * image.
 */
package app.locate;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;
import app.core.MetroContext;
import app.util.Preconditions2;
import app.util.TextUtilities;

import java.util.Locale;

public final class GeocodeRequest extends ApiRequest<GeocodeRequest, GeocodeResponse> {

    @NonNull
    public final SearchLocationItem2 searchLocation;

    public GeocodeRequest(@NonNull Context context, @NonNull MetroContext metroContext, @NonNull SearchLocationItem2 searchLocation) {
        super(context, Uri.parse("https://maps.googleapis.com/maps/api/geocode/json"), false, GeocodeResponse.class, true);

        Preconditions2.checkNotNull(metroContext, "metroContext");
        Preconditions2.checkNotNull(searchLocation, "searchLocation");

        this.searchLocation = searchLocation;

        // Set params
        addParameter("place_id", searchLocation.id);

        Locale locale = Locale.getDefault();
        // A null locale or an empty language code leaves the language parameter out entirely.
        if (locale != null && !TextUtilities.isEmpty2(locale.getLanguage())) {
            addParameter("language", locale.getLanguage());
        }
    }
}
