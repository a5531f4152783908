package geocoding

import android.location.Address
import com.cytadex.commons.geo.LatLonE6

/**
 * The geocoding address of a platform geocoder's address: its first address line, titled by its
 * feature name (the line where it has none) under its locality. Null for an address without
 * coordinates or without an address line.
 */
fun GeocodedAddress(address: Address): GeocodingAddress? {
    if (!address.hasLatitude() || !address.hasLongitude() || address.maxAddressLineIndex < 0) {
        return null
    }
    val addressLine = address.getAddressLine(0)
    return GeocodingAddress(
        LatLonE6.fromDegrees(address.latitude, address.longitude),
        addressLine,
        address.featureName ?: addressLine,
        address.locality.orEmpty()
    )
}
