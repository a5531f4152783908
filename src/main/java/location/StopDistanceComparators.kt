package location

import android.content.Context
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.extension.currentLocation

/** Distances of stops from the user. */
object StopDistanceComparators {

    /** Meters from the current location to [location]; -1 while the current location is unknown. */
    fun getDistance(context: Context, location: LatLonE6): Float =
        context.currentLocation?.let { location.distanceTo(it) } ?: -1f
}
