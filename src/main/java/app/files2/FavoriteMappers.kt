/*
 * Converts favorites between the account manager's models, the stored data-layer entities (the
 * types imported with a 2 suffix), location descriptors and trip planner steps. Locations are
 * stored flat, as E6 coordinates plus address lines from asLocationPair, and are rebuilt by
 * createCoordinateDescriptor, which makes the first line the title and the rest details. Stops and
 * line groups keep only a parsed ServerId and their source, and sources map between the two
 * FavoriteSource enums. Images pass through toImage and toPersistentImage, where anything that
 * cannot be converted becomes null rather than failing the whole mapping.
 */
@file:JvmName("FavoriteMappers")

package app.files2

import android.content.Context
import android.net.Uri
import app.image.caption.ImageCaption
import app.metro2.TransitStop2
import app.util.ImmutablePair
import app.util.TextUtilities
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.BarcodeImage
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.image.UriImage
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.linegroup.FavoriteLineGroup as FavoriteLineGroup2
import com.cytadex.data.favorites.location.FavoriteLocation as FavoriteLocation2
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocation
import com.cytadex.data.favorites.routes.FavoriteRouteStop
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceElement
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep
import com.cytadex.tripplanner.TripPlannerTransportType
import com.cytadex.data.favorites.stop.FavoriteStop as FavoriteStop2
import com.cytadex.image.ImageCoders
import com.cytadex.image.model.Image
import com.cytadex.image.model.QrCodeImage
import com.cytadex.image.model.ResourceImage
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R

/**
 * Same test FavoriteLocationMapper uses to choose a stop entity: the STOP type alone is not enough
 * without a server id.
 */
fun isStop(location: LocationDescriptor): Boolean {
    return location.type == LocationDescriptor.LocationType.STOP && location.serverId != null
}

/**
 * Address lines are the title followed by the text of each subtitle caption in order; captions
 * without text, such as icon-only ones, are skipped. For example, title "Main St" with captions
 * [text "Stop 12", wheelchair icon] gives ["Main St", "Stop 12"].
 */
fun asLocationPair(location: LocationDescriptor): ImmutablePair<LatLonE6, List<String>> {
    // The !! makes a descriptor without latLon throw NullPointerException, so every caller needs
    // coordinates present.
    val coordinates = location.latLon!!.let { LatLonE6(it.latitudeE6, it.longitudeE6) }
    val addressLines = mutableListOf<String>().also { list ->
        location.title?.let { list += it }
        location.subtitle?.forEach { caption -> caption.text?.let { list += it.toString() } }
    }
    return ImmutablePair(coordinates, addressLines)
}

/**
 * The stored icon is converted with toImage and becomes null if it cannot be converted, while the
 * favorite itself is still returned.
 */
fun toFavoriteLocation(location: FavoriteLocation2): FavoriteLocation {
    return FavoriteLocation(
        createCoordinateDescriptor(location.coordinates, location.addressLines, toImage(location.icon)),
        toAccountSource(location.source),
        location.name
    )
}

/**
 * The favorite's value must be a LocationDescriptor or the cast throws. Flattening is lossy: a
 * descriptor with no title but subtitle texts comes back through toFavoriteLocation with its first
 * subtitle as the title.
 */
fun toLocationEntity(location: FavoriteLocation, creationTime: Long): FavoriteLocation2 {
    val descriptor = location.value as LocationDescriptor
    val locationPair = asLocationPair(descriptor)
    return FavoriteLocation2(
        UtcTime(creationTime),
        locationPair.first,
        locationPair.second,
        toDataSource(location.source),
        location.name,
        toPersistentImage(descriptor.image)
    )
}

/**
 * The stored stop id is a string that ServerId.parse must accept; toFavoriteLineGroup below relies
 * on the same rule for line group ids.
 */
fun toFavoriteStop(favorite: FavoriteStop2): FavoriteStop {
    return FavoriteStop(
        ServerId.parse(favorite.stop.id),
        toAccountSource(favorite.source)
    )
}

fun toFavoriteLineGroup(favorite: FavoriteLineGroup2): FavoriteLineGroup {
    return FavoriteLineGroup(
        ServerId.parse(favorite.lineGroup.id),
        toAccountSource(favorite.source)
    )
}

fun toStopDescriptor(context: Context, stop: TransitStop2): LocationDescriptor {
    val id = ServerId.parse(stop.id)
    val code = stop.code
    // Inverted flag: true when the stop has no code, so the branches below test !hasNoCode for
    // "has a code".
    val hasNoCode = TextUtilities.isEmpty(code)
    // The lowest bit of the accessibility flags marks a wheelchair accessible stop
    val isWheelchairAccessible = (stop.amenities.mask and 1) != 0
    // Worked cases: code "1234" with mask 3 gives three captions (stop id text, dot delimiter,
    // wheelchair icon); code "1234" with mask 2 gives only the stop id caption; no code with mask
    // 1 gives only the icon; no code with mask 0 gives null details.
    val details: List<ImageCaption>? = when {
        !hasNoCode && isWheelchairAccessible -> listOf(
            ImageCaption(context.getString(R.string.android_stop_id, code), null),
            ImageCaption(context.getString(R.string.string_list_delimiter_dot), null),
            ImageCaption(ResourceImage(R.drawable.ic_wheelchair_spannable_16_on_surface), null)
        )
        !hasNoCode -> listOf(ImageCaption(context.getString(R.string.android_stop_id, code), null))
        isWheelchairAccessible -> listOf(
            ImageCaption(ResourceImage(R.drawable.ic_wheelchair_spannable_16_on_surface), null)
        )
        else -> null
    }
    val location = stop.location
    return LocationDescriptor(
        LocationDescriptor.LocationType.STOP,
        LocationDescriptor.SourceType.EXTERNAL,
        id,
        null,
        stop.name,
        details,
        com.cytadex.commons.geo.LatLonE6(location.latitudeE6, location.longitudeE6),
        null,
        toImage(stop.image),
        null
    )
}

/**
 * Anything that is not a coordinated location is cast to FavoriteRouteStop, so another subtype
 * would throw ClassCastException. Coordinate locations come back without an image.
 */
fun toLocationDescriptor(context: Context, location: FavoriteRouteLocation): LocationDescriptor {
    return when (location) {
        is FavoriteRouteCoordinatedLocation -> createCoordinateDescriptor(location.coordinates, location.addressLines, null)
        else -> toStopDescriptor(context, (location as FavoriteRouteStop).stop)
    }
}

/**
 * MANUAL and AUTOMATIC map one to one and every other value becomes UNKNOWN, so converting with
 * toAccountSource and then toDataSource returns MANUAL, AUTOMATIC or UNKNOWN unchanged.
 */
fun toAccountSource(source: com.cytadex.data.favorites.FavoriteSource) = when (source) {
    com.cytadex.data.favorites.FavoriteSource.MANUAL -> FavoriteSource.MANUAL
    com.cytadex.data.favorites.FavoriteSource.AUTOMATIC -> FavoriteSource.AUTOMATIC
    else -> FavoriteSource.UNKNOWN
}

fun toDataSource(source: FavoriteSource) = when (source) {
    FavoriteSource.MANUAL -> com.cytadex.data.favorites.FavoriteSource.MANUAL
    FavoriteSource.AUTOMATIC -> com.cytadex.data.favorites.FavoriteSource.AUTOMATIC
    else -> com.cytadex.data.favorites.FavoriteSource.UNKNOWN
}

/**
 * A descriptor becomes a stop only when its server id string is a key in resolvedStops, and unlike
 * isStop the descriptor type is not checked. Ids absent from the map, and descriptors without a
 * server id, fall back to coordinates and then need latLon.
 */
fun toFavoriteRouteLocation(
    resolvedStops: Map<String, TransitStop2>,
    location: LocationDescriptor
): FavoriteRouteLocation {
    val serverId = location.serverId
    val stop = if (serverId != null) resolvedStops[serverId.id.toString()] else null
    if (stop != null) {
        return FavoriteRouteStop(stop)
    }
    val locationPair = asLocationPair(location)
    return FavoriteRouteCoordinatedLocation(locationPair.first, locationPair.second)
}

/**
 * A null input or a subtype not listed falls through the when and returns null, as does any
 * throwable raised while parsing ids or looking up resources.
 */
fun toImage(image: PersistentImage?): Image? {
    try {
        when (image) {
            is PersistentLocalImage -> {
                // Numeric ids and image names are decoded by different coders
                val id = image.id
                // A purely numeric id such as "42" is looked up through imageIds. A non-numeric
                // id, or a numeric one the id lookup resolves to null, is looked up through
                // imageNames instead.
                val resourceId = id.toIntOrNull()
                    ?.let { ImageCoders.getInstance().imageIds.getResourceId(it) }
                    ?: ImageCoders.getInstance().imageNames.getResourceId(id)
                // orEmpty lets null params spread as no arguments.
                return ResourceImage(resourceId, *image.params.orEmpty())
            }
            is RemoteImage -> return com.cytadex.image.model.RemoteImage(ServerId.parse(image.id), *image.params.orEmpty())
            is UriImage -> return com.cytadex.image.model.UriImage(image.uri, null)
            is BarcodeImage -> return QrCodeImage(image.imageId)
        }
    } catch (e: Throwable) {
        // Images that cannot be converted are dropped
    }
    return null
}

/**
 * Resource images are always stored under their imageNames key, never their numeric id. A
 * QrCodeImage whose data is not a String fails the cast, which is caught, so the image is dropped.
 */
fun toPersistentImage(image: Image?): PersistentImage? {
    try {
        when (image) {
            is com.cytadex.image.model.RemoteImage -> return RemoteImage(image.id.id.toString(), image.params)
            is ResourceImage -> return PersistentLocalImage(ImageCoders.getInstance().imageNames.getKey(image.resId), image.params)
            is com.cytadex.image.model.UriImage -> return UriImage(image.uri)
            is QrCodeImage -> return BarcodeImage(image.data as String)
        }
    } catch (e: Throwable) {
        // Images that cannot be converted are dropped
    }
    return null
}

fun createCoordinateDescriptor(coordinates: LatLonE6, addressLines: List<String>, image: Image?): LocationDescriptor {
    val title: String?
    val details: List<ImageCaption>?

    when {
        addressLines.isEmpty() -> {
            // If there aren't any strings, then it's null
            title = null
            details = null
        }
        addressLines.size == 1 -> {
            // If there's just one item, then we display it as the title, with no details.
            title = addressLines[0]
            details = null
        }
        else -> {
            // If there are multiple items, then use just use the first item as the title, and put remaining lines into details
            title = addressLines[0]
            // Keeps every line after the first in its original order, e.g. ["12 Main St",
            // "Springfield", "Zone A"] gives details for "Springfield" and "Zone A".
            details = addressLines.filterIndexed { i, _ -> i > 0 }.map { ImageCaption(it, null) }
        }
    }

    // Typed COORDINATE with no server id, so isStop is false for the result and
    // toFavoriteRouteLocation stores it as coordinates again.
    return LocationDescriptor(
        LocationDescriptor.LocationType.COORDINATE,
        LocationDescriptor.SourceType.USER_LOCATION,
        null,
        null,
        title,
        details,
        com.cytadex.commons.geo.LatLonE6(coordinates.latitudeE6, coordinates.longitudeE6),
        null,
        image,
        null
    )
}

/**
 * A step of a favorite route's intermediate sequence as the trip planner takes it: a transport
 * keeps its type, a location becomes an implicit or explicit intermediate location.
 */
fun toRouteSequenceStep(context: Context, element: FavoriteRouteSequenceElement): TripPlannerRouteSequenceStep {
    // The transport type is matched by enum constant name, and valueOf throws if the trip planner
    // enum has no constant of that name. Any location type other than IMPLICIT is sent as
    // EXPLICIT.
    return when (element) {
        is FavoriteRouteSequenceTransport -> TripPlannerIntermediateRoute(TripPlannerTransportType.valueOf(element.transportType.name))
        is FavoriteRouteSequenceLocation -> TripPlannerIntermediateLocation(
            toLocationDescriptor(context, element.location),
            if (element.type == FavoriteRouteLocationType.IMPLICIT) TripPlannerIntermediateLocationType.IMPLICIT else TripPlannerIntermediateLocationType.EXPLICIT
        )
    }
}

/**
 * A favorite route to store, added now, without a name.
 */
fun toNewFavoriteRoute(
    id: String,
    source: com.cytadex.data.favorites.FavoriteSource,
    origin: FavoriteRouteLocation,
    destination: FavoriteRouteLocation,
    intermediate: List<com.cytadex.data.favorites.routes.FavoriteRouteSequenceElement>,
): com.cytadex.data.favorites.routes.FavoriteRoute =
    com.cytadex.data.favorites.routes.FavoriteRoute(id, com.cytadex.core.model.time.UtcTime.now(), null, source, origin, destination, intermediate)
