/*
 * Converts LatLonE6 points and BoxE6 boxes into Google Maps LatLng and LatLngBounds, building
 * bounds from a box's two corners.
 */
package app.maps.compose2

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.cytadex.commons.geo.BoxE6
import com.cytadex.commons.geo.LatLonE6

fun LatLonE6.toLatLng() = LatLng(latitude, longitude)

fun BoxE6.toLatLngBounds() = LatLngBounds.builder()
    .include(southWest.toLatLng())
    .include(northEast.toLatLng())
    .build()
