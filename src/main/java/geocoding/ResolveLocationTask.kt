package geocoding

import android.content.Context
import android.location.Address
import android.location.Geocoder
import app.core.MetroContext
import com.cytadex.transit.LocationDescriptor
import java.util.concurrent.Callable

/**
 * Looks up the addresses at a location's coordinates with the platform geocoder. It blocks, so it
 * runs on an IO executor; [ResolveLocationContinuation] turns its result into a
 * [ResolvedLocationResult]. With onlyIfNeeded, a location that already has a title and an address
 * is not looked up (null addresses).
 */
class ResolveLocationTask(
    private val context: Context,
    private val metroContext: MetroContext?,
    private val location: LocationDescriptor,
    private val onlyIfNeeded: Boolean
) : Callable<Pair<LocationDescriptor, List<Address>?>> {

    override fun call(): Pair<LocationDescriptor, List<Address>?> {
        val coordinates = location.latLon
        if (coordinates == null || (onlyIfNeeded && !location.title.isNullOrEmpty() && !location.caption.isNullOrEmpty())) {
            return Pair(location, null)
        }
        @Suppress("DEPRECATION")
        val addresses = Geocoder(context).getFromLocation(coordinates.latitude, coordinates.longitude, 5)
        return Pair(location, addresses.orEmpty())
    }
}
