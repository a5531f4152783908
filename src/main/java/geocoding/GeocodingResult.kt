/*
 * Pairs a list of GeocodingAddress entries with a bestAddress that may be null.
 */
package geocoding

data class GeocodingResult(val bestAddress: GeocodingAddress?, val addresses: List<GeocodingAddress>)
