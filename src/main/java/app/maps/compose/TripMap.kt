/*
 * Draws a trip-plan map. TripMap frames the camera from the map state and turns its points and
 * polylines into remembered marker states and LatLng lists. It then passes them to TripMapContent,
 * which places up to three markers and two polylines inside MapContainer. Each remember is keyed
 * on its own input, so a value is rebuilt only when that input changes.
 */
package app.maps.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.adapters.MixedHandler
import app.maps.compose2.LatLngConverter
import app.maps.compose2.MapContainer
import app.theme.LocalAppColors

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.m1_2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polyline
import com.cytadex.feature.tripplan.model.TripMapUiState

import kotlin.math.ceil

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Renders a single map in trip plans.
 *
 * @param map The data contains the visual elements on the map.
 * @param modifier Compose modifier.
 */
@Composable
fun TripMap(map: TripMapUiState, modifier: Modifier) {
    // Keyed on map, so when the map state changes, a new camera state is built and the framing
    // below is applied again.
    val cameraPositionState = remember(map) {
        CameraPositionState().apply {
            val shape = map.shape
            val destination = map.destination
            // Priority order: shape bounds first, then destination at zoom 17, then origin at zoom
            // 17. If all three are null, the camera keeps its default position.
            when {
                shape != null -> {
                    // Fit the camera to the shape's bounds, extended by the second shape if present.
                    val bounds = LatLngConverter.toLatLngBounds(shape.bounds).let { bounds ->
                        val secondShape = map.secondShape
                        when {
                            // Both corners of the second shape's bounds are added, so the combined
                            // box covers both polylines.
                            secondShape != null -> bounds
                                .including(LatLngConverter.toLatLngBounds(secondShape.bounds).northeast)
                                .including(LatLngConverter.toLatLngBounds(secondShape.bounds).southwest) ?: bounds
                            else -> bounds
                        }
                    }
                    // The converted value is rounded up by ceil so a fractional pixel count never
                    // shrinks the inset between the bounds and the map edge; for example, 189.5
                    // becomes 190.
                    val padding = ceil(MixedHandler.toPixels(72.0f, 1)).toInt()
                    // move applies the bounds update at once, without animation.
                    move(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                }
                destination != null -> {
                    position = CameraPosition.fromLatLngZoom(LatLngConverter.toLatLng(destination), 17f)
                }
                else -> map.origin?.let {
                    position = CameraPosition.fromLatLngZoom(LatLngConverter.toLatLng(it), 17f)
                }
            }
        }
    }

    // Each marker state is keyed on its own point, so changing one point does not recreate the
    // others.
    val origin = rememberMarker(map.origin)
    val destination = rememberMarker(map.destination)
    val intermediate = rememberMarker(map.intermediate)
    val shape = rememberPolylinePoints(map.shape)
    val secondShape = rememberPolylinePoints(map.secondShape)

    // Render the map.
    TripMapContent(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        origin = origin,
        destination = destination,
        intermediate = intermediate,
        shape = shape,
        secondShape = secondShape,
    )
}

/**
 * Receives values that are already converted, so this only draws. Any null marker or polyline is
 * skipped.
 */
@Composable
fun TripMapContent(
    cameraPositionState: CameraPositionState,
    origin: MarkerState?,
    destination: MarkerState?,
    intermediate: MarkerState?,
    shape: ImmutableList<LatLng>?,
    secondShape: ImmutableList<LatLng>?,
    modifier: Modifier,
) {
    MapContainer(modifier, false, cameraPositionState, null, null, null) {
        origin?.let { Marker(state = it) }
        destination?.let { Marker(state = it) }
        intermediate?.let { Marker(state = it) }
        // Polylines are drawn after the markers, in the order shape and then secondShape.
        shape?.let { PolylineContent(it) }
        secondShape?.let { PolylineContent(it) }
    }
}

@Composable
fun PolylineContent(
    points: ImmutableList<LatLng>,
) {
    // Both polylines take the theme's surfaceInverse colour, read from the current composition.
    val color = LocalAppColors.current.surfaceInverse
    m1_2.a(points, color, null, 2, null, false, null)
}

/**
 * Creates and remembers a [MarkerState] instance based on the current position.
 * If point is null, returns null.
 */
@Composable
fun rememberMarker(point: LatLonE6?): MarkerState? {
    // A null point gives a null state, which TripMapContent treats as no marker.
    return remember(point) { point?.let { MarkerState(LatLngConverter.toLatLng(it)) } }
}

/**
 * Creates and remembers the [ImmutableList] to be drawn on the map.
 * If polyline or its points are null, returns null.
 */
@Composable
fun rememberPolylinePoints(polyline: Polyline?): ImmutableList<LatLng>? {
    // Points are converted from degrees to LatLng once for each polyline value. A polyline whose
    // points are null is handled the same way as a missing polyline.
    return remember(polyline) {
        val points = polyline?.points
        if (polyline != null && points != null) {
            points
                .asSequence()
                .map { LatLng(it.latitudeDegree, it.longitudeDegree) }
                .toImmutableList()
        } else {
            null
        }
    }
}
