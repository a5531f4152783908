package location;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;

/**
 * A place that belongs to a transit stop (such as a pathway), with its location.
 */
public interface TransitStopLocation {

    @NonNull
    LatLonE6 getLocation();
}
