/*
 * Converts trip-plan data between the app's transit types and the trip-plan models, in both
 * directions: locations map between TripPlanLocation, LocationDescriptor and
 * TripPlanParamLocation, and times map between TripPlanTime and TripPlannerTime. The functions
 * share no state and can be called in any order. Location and source kinds are matched by their
 * enum names. Only the descriptor-to-parameter direction has a fallback for source kinds it
 * doesn't list.
 */
package com.cytadex.app.tripplanner

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.image.model.ResourceImage
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTime
import com.passportparking.mobile.transit.jta.R

/**
 * Every location gets the same POI icon, and its E6 coordinates are copied into a new LatLonE6.
 * The whens used as arguments must be exhaustive, so adding a constant to LocationType or
 * LocationSourceType stops compilation until a branch is added here.
 */
internal fun TripPlanLocation.toTransitLocation() = LocationDescriptor(
    when (locationType) {
        LocationType.CITY -> LocationDescriptor.LocationType.CITY
        LocationType.STREET -> LocationDescriptor.LocationType.STREET
        LocationType.POI -> LocationDescriptor.LocationType.POI
        LocationType.STOP -> LocationDescriptor.LocationType.STOP
        LocationType.COORDINATE -> LocationDescriptor.LocationType.COORDINATE
        LocationType.CURRENT -> LocationDescriptor.LocationType.CURRENT
        LocationType.BICYCLE_STOP -> LocationDescriptor.LocationType.BICYCLE_STOP
        LocationType.EVENT -> LocationDescriptor.LocationType.EVENT
    },
    when (locationSourceType) {
        LocationSourceType.LOCATION_SEARCH -> LocationDescriptor.SourceType.LOCATION_SEARCH
        LocationSourceType.TAP_ON_MAP -> LocationDescriptor.SourceType.TAP_ON_MAP
        LocationSourceType.EXTERNAL -> LocationDescriptor.SourceType.EXTERNAL
        LocationSourceType.GEOCODER -> LocationDescriptor.SourceType.GEOCODER
        LocationSourceType.USER_LOCATION -> LocationDescriptor.SourceType.USER_LOCATION
    },
    null,
    null,
    // The current location carries no description of its own
    takeIf { locationType != LocationType.CURRENT }?.description,
    null,
    LatLonE6(coordinates.latE6, coordinates.lonE6),
    null,
    ResourceImage(R.drawable.ic_poi_location_24_on_surface_emphasis_high),
    null,
)

/**
 * Flags are checked in priority order: isNow beats isLast, which beats type. A time with both
 * isNow and isLast set therefore becomes now(). Only when both flags are false are type and millis
 * used; for example, DEPART at 1000 ms gives TripPlannerTime(DEPART, 1000).
 */
internal fun TripPlanTime.toTripPlannerTime(): TripPlannerTime =
    (if (isNow) TripPlannerTime.now() else null)
        // Last departure has no concrete time
        ?: (if (isLast) TripPlannerTime(TripPlannerTime.Type.LAST, -1L) else null)
        ?: TripPlannerTime(
            when (type) {
                TripPlanTime.Type.DEPART -> TripPlannerTime.Type.DEPART
                TripPlanTime.Type.ARRIVE -> TripPlannerTime.Type.ARRIVE
                TripPlanTime.Type.LAST -> TripPlannerTime.Type.LAST
            },
            millis,
        )

/**
 * A null descriptor yields null, so callers can pass an optional location straight through.
 */
internal fun LocationDescriptor?.toTripPlanParamLocation(alias: ServerId?): TripPlanParamLocation? {
    if (this == null) return null
    // The id is read once, so the null check and the MetroEntityId construction below use the same
    // value.
    val serverId = id
    return TripPlanParamLocation(
        coordinates = latLon?.let { com.cytadex.commons.geo.LatLonE6(it.latE6, it.lonE6) },
        locationSourceType = when (sourceType) {
            LocationDescriptor.SourceType.LOCATION_SEARCH -> LocationSourceType.LOCATION_SEARCH
            LocationDescriptor.SourceType.TAP_ON_MAP -> LocationSourceType.TAP_ON_MAP
            LocationDescriptor.SourceType.EXTERNAL -> LocationSourceType.EXTERNAL
            LocationDescriptor.SourceType.GEOCODER -> LocationSourceType.GEOCODER
            LocationDescriptor.SourceType.USER_LOCATION -> LocationSourceType.USER_LOCATION
            else -> LocationSourceType.EXTERNAL
        },
        locationType = when (type) {
            LocationDescriptor.LocationType.CITY -> LocationType.CITY
            LocationDescriptor.LocationType.STREET -> LocationType.STREET
            LocationDescriptor.LocationType.POI -> LocationType.POI
            LocationDescriptor.LocationType.STOP -> LocationType.STOP
            LocationDescriptor.LocationType.COORDINATE -> LocationType.COORDINATE
            LocationDescriptor.LocationType.CURRENT -> LocationType.CURRENT
            LocationDescriptor.LocationType.BICYCLE_STOP -> LocationType.BICYCLE_STOP
            LocationDescriptor.LocationType.EVENT -> LocationType.EVENT
        },
        id = if (alias != null && serverId != null) {
            MetroEntityId(alias.toString(), serverId.toString())
        } else null,
        description = if (type != LocationDescriptor.LocationType.CURRENT) {
            address()
        } else null,
    )
}

/**
 * Branches are tried top to bottom. A null or invalid time becomes the createDepart() default, a
 * last departure drops its time, and any type other than DEPART is treated as ARRIVE.
 */
internal fun TripPlannerTime?.toTripPlanTime(): TripPlanTime = when {
    this == null || isInvalid -> TripPlanTime.createDepart()
    // LAST carries no UtcTime, matching the timeless LAST that toTripPlannerTime produces in the
    // other direction.
    isLastDeparture -> TripPlanTime(null, TripPlanTime.Type.LAST, false)
    type == TripPlannerTime.Type.DEPART -> TripPlanTime(UtcTime(millis), TripPlanTime.Type.DEPART, false)
    else -> TripPlanTime(UtcTime(millis), TripPlanTime.Type.ARRIVE, false)
}
