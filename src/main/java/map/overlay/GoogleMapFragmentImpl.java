package map.overlay;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.cytadex.commons.geo.LatLonE6;

/**
 * The Google Maps implementation of the map.
 */
public final class GoogleMapFragmentImpl {

    private GoogleMapFragmentImpl() {
    }

    /** The point as Google Maps takes it. */
    @NonNull
    public static LatLng toLatLng(@NonNull LatLonE6 point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
