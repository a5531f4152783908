/*
 * Holds one geocoded place: LatLonE6 coordinates, a full address, and title and subtitle strings.
 */
package geocoding

import com.cytadex.commons.geo.LatLonE6

data class GeocodingAddress(
    val coordinates: LatLonE6,
    val address: String,
    val addressTitle: String,
    val addressSubtitle: String
)
