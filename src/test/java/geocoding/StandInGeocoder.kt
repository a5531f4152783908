package geocoding

import android.location.Address
import android.location.Geocoder
import com.cytadex.commons.geo.LatLonE6
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Stands in for the platform geocoder: answers every coordinate with [addresses] and notes it. */
@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        asked += LatLonE6.fromDegrees(latitude, longitude)
        return addresses
    }

    companion object {
        @JvmStatic var addresses: List<Address> = emptyList()
        @JvmStatic val asked = ArrayList<LatLonE6>()

        @JvmStatic fun reset() {
            addresses = emptyList()
            asked.clear()
        }
    }
}
