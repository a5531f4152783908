/*
 * Stand-in for the device's geocoder (android.location.Geocoder, a platform service that Robolectric
 * answers with nothing): a Robolectric shadow that answers a name with the places whose name holds it
 * and every coordinate with [addresses], and notes what it was asked. The start command's host fills
 * its places from the answers folder's geocoder.txt (answerFrom); tests set them directly.
 */
package geocoding

import android.location.Address
import android.location.Geocoder
import com.cytadex.commons.geo.LatLonE6
import java.nio.file.Files
import java.nio.file.Path
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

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
        listener.onGeocode(places.filterKeys { it.contains(name.trim(), ignoreCase = true) }.values.flatten().take(maxResults))
    }

    companion object {
        @JvmStatic val places = LinkedHashMap<String, List<Address>>()
        @JvmStatic val askedNames = ArrayList<String>()

        @JvmStatic @Implementation
        fun isPresent() = true

        @JvmStatic var addresses: List<Address> = emptyList()
        @JvmStatic val asked = ArrayList<LatLonE6>()

        /**
         * The places of FOLDER/geocoder.txt, where it is: a line each, "feature name|locality|address
         * line|latitude|longitude", found by its feature name and address line; # lines are comments.
         */
        @JvmStatic fun answerFrom(folder: Path) {
            val file = folder.resolve("geocoder.txt")
            if (!Files.exists(file)) return
            for (line in Files.readAllLines(file)) {
                val parts = line.split('|')
                if (line.startsWith("#") || parts.size != 5) continue
                places[parts[0] + ", " + parts[2]] = listOf(Address(Locale.getDefault()).apply {
                    featureName = parts[0]
                    locality = parts[1]
                    setAddressLine(0, parts[2])
                    latitude = parts[3].toDouble()
                    longitude = parts[4].toDouble()
                })
            }
        }

        @JvmStatic fun reset() {
            addresses = emptyList()
            asked.clear()
            places.clear()
            askedNames.clear()
        }
    }
}
