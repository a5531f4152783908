/*
 * Turns incoming URIs into TripPlanArgs. Query-style links supply origin, destination, time and an
 * auto-run flag, while geo: URIs are matched by a regular expression for a destination only. Both
 * paths default the origin to the current user location, leave the intermediate location null, and
 * catch parse errors with a warning so a malformed link still yields arguments.
 */
package com.cytadex.feature.tripplan

import android.net.Uri
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import logging.Logger
import java.net.URLDecoder
import java.util.regex.Pattern

fun Uri.parseTripPlanArgs(): TripPlanArgs {
    // If orig_lat/orig_lon and orig_name are absent or fail to parse, the origin falls back to the
    // current user location.
    val origin = parseLocationParams("orig_lat", "orig_lon", "orig_name")
        ?: TripPlanParamLocation(
            locationType = LocationType.CURRENT,
            locationSourceType = LocationSourceType.USER_LOCATION
        )

    val destination = parseLocationParams("dest_lat", "dest_lon", "dest_name")

    val tripPlanTime = try {
        // A missing or empty date gives the default departure; a non-numeric value throws in
        // toLong and is caught below with the same default.
        getQueryParameter("date")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                val tripTime = TripPlanTime(
                    UtcTime(it.toLong()),
                    TripPlanTime.Type.DEPART,
                    false
                )
                return@let tripTime
            } ?: TripPlanTime.createDepart()
    } catch (e: Throwable) {
        Logger.warn("TripPlanArgs", e, "Unable to parse time param: uri=$this")
        TripPlanTime.createDepart()
    }

    // Search runs automatically unless auto_run is given as false or 0.
    val autoSearch = getBooleanQueryParameter("auto_run", true)
    return TripPlanArgs(
        origin = origin,
        destination = destination,
        intermediateLocation = null,
        time = tripPlanTime,
        autoSearch = autoSearch,
    )
}

fun Uri.parseGeoUri(): TripPlanArgs {
    val origin = TripPlanParamLocation(
        locationType = LocationType.CURRENT,
        locationSourceType = LocationSourceType.USER_LOCATION
    )

    var destination: TripPlanParamLocation? = null
    try {
        // Whitespace is stripped first so text such as 1.5, 2.5 still matches the pattern.
        val locationAddress = URI_LATLON_PATTERN.matcher(toString().replace(Regex("\\s+"), ""))
        if (locationAddress.matches()) {
            val lat1 = locationAddress.group(1)
            val lon1 = locationAddress.group(2)
            val lat2 = locationAddress.group(3)
            val lon2 = locationAddress.group(4)
            var name = locationAddress.group(5)
            val query = locationAddress.group(6)

            var lat = if (!lat1.isNullOrEmpty() && !lon1.isNullOrEmpty()) lat1.toDouble() else 0.0
            var lon = if (!lat1.isNullOrEmpty() && !lon1.isNullOrEmpty()) lon1.toDouble() else 0.0
            // Coordinates in q= override the path ones and keep the parenthesized name; for
            // example geo:0,0?q=1.5,2.5(Cafe) yields 1.5, 2.5 with name Cafe, while
            // geo:0,0?q=Main+St yields no coordinates and the decoded name Main St.
            if (!lat2.isNullOrEmpty() && !lon2.isNullOrEmpty()) {
                lat = lat2.toDouble()
                lon = lon2.toDouble()
            } else if (!query.isNullOrEmpty()) {
                name = URLDecoder.decode(query, "UTF-8")
            } else {
                name = null
            }

            // Exactly 0.0 in either axis counts as no coordinate, leaving the location to rely on
            // its name alone.
            val latLngE6 = if (lat != 0.0 && lon != 0.0) LatLonE6.fromDegrees(
                lat,
                lon
            ) else null
            // A name without a coordinate makes a POI, a coordinate makes a COORDINATE, and with
            // neither the destination stays null.
            if (latLngE6 != null || name != null) {
                destination = TripPlanParamLocation(
                    coordinates = latLngE6,
                    description = name,
                    locationType = if (latLngE6 == null) LocationType.POI else LocationType.COORDINATE,
                    locationSourceType = LocationSourceType.EXTERNAL
                )
            }
        }
    } catch (e: Exception) {
        Logger.warn("TripPlanArgs", e, "Unable to parse geo uri: uri=$this")
    }

    return TripPlanArgs(
        origin = origin,
        destination = destination,
        intermediateLocation = null,
        time = TripPlanTime.createDepart(),
        autoSearch = false, // skip autoSearch for geo uri.
    )
}

/**
 * Returns null when neither a coordinate nor a description is present, and a lone lat or lon is
 * ignored; a number format error also yields null after a warning. The type is COORDINATE even
 * when only a description was given.
 */
private fun Uri.parseLocationParams(
    latParam: String,
    lonParam: String,
    descriptionParam: String
): TripPlanParamLocation? {
    try {
        val lat = getQueryParameter(latParam)?.toDouble()
        val lon = getQueryParameter(lonParam)?.toDouble()
        val coordinate = if (lat != null && lon != null) LatLonE6.fromDegrees(
            lat,
            lon
        ) else null
        val description = getQueryParameter(descriptionParam)
        return if (coordinate != null || description != null) {
            TripPlanParamLocation(
                coordinates = coordinate,
                description = description,
                locationType = LocationType.COORDINATE,
                locationSourceType = LocationSourceType.EXTERNAL
            )
        } else null
    } catch (e: Throwable) {
        Logger.warn(
            "TripPlanArgs",
            e,
            "Unable to parse location param: uri=$this, latKey=$latParam, lonKey=$lonParam, descriptionKey=$descriptionParam"
        )
        return null
    }
}

/**
 * Groups 1 and 2 hold path coordinates, 3 and 4 query coordinates, 5 the parenthesized name and 6
 * a free-text query; groups that did not take part in the match return null.
 */
private val URI_LATLON_PATTERN = Pattern.compile(
    // lat,lon
    "geo:(?:([\\-0-9.]+),([\\-0-9.]+))?" +
            // (lat2,lon2) or (query) or <misc>
            "(?:\\?(?:q=([\\-0-9.]+),([\\-0-9.]+)(?:\\((.*)\\))?|q=(.*)|.*))?",
    Pattern.CASE_INSENSITIVE
)

/**
 * Copies the four location fields one to one into the parameter model used by trip plan arguments.
 */
fun TripPlanLocation.fromTripPlanLocation(): TripPlanParamLocation {
    return TripPlanParamLocation(
        coordinates = coordinates,
        description = description,
        locationType = locationType,
        locationSourceType = locationSourceType
    )
}
