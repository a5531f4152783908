package geocoding

import android.location.Address
import android.location.Geocoder
import com.cytadex.commons.geo.LatLonE6
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the platform geocoder: answers every coordinate with [addresses] and each name with
 * its [places], and notes what it was asked.
 */
@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        asked += LatLonE6.fromDegrees(latitude, longitude)
        return addresses
    }

    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) {
        askedNames += name
        listener.onGeocode(places[name].orEmpty())
    }

    companion object {
        @JvmStatic val places = HashMap<String, List<Address>>()
        @JvmStatic val askedNames = ArrayList<String>()

        @JvmStatic @Implementation
        fun isPresent() = true

        @JvmStatic var addresses: List<Address> = emptyList()
        @JvmStatic val asked = ArrayList<LatLonE6>()

        @JvmStatic fun reset() {
            addresses = emptyList()
            asked.clear()
            places.clear()
            askedNames.clear()
        }
    }
}
