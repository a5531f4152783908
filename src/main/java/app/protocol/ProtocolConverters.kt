/*
 * Extension functions convert between protocol message types and app or Android types:
 * coordinates, currency amounts, external app links, packed ints and device locations. They keep
 * no state. The location conversion sets an optional field, and marks it set, only when the
 * Android fix reports it.
 */
package app.protocol

import android.location.Location
import android.net.Uri

import com.cytadex.util.CurrencyAmount as CurrencyAmount2
import app.model.AppDeepLink2

import com.cytadex.core.common.util.isBlank
import com.cytadex.commons.geo.LatLonE6
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount
import com.telmezo.cytadex.protocol.common.MVExternalAppData
import com.telmezo.cytadex.protocol.common.MVGpsLocation
import com.telmezo.cytadex.protocol.common.MVLatLon

import java.math.BigDecimal

fun MVLatLon.toLatLonE6(): LatLonE6 = LatLonE6(latitude, longitude)

fun LatLonE6.toMVLatLon(): MVLatLon = MVLatLon(latitudeE6, longitudeE6)

/**
 * The balance is read as hundredths, so a balance of 1234 becomes 12.34.
 */
fun MVCurrencyAmount.toMoney(): CurrencyAmount2 = CurrencyAmount2(currencyCode, BigDecimal(this.balance).movePointLeft(2))

fun MVExternalAppData.toExternalLink(): AppDeepLink2? {
    // A blank application id, or a null or empty deep link, yields null.
    androidApplicationId.takeUnless { it.isBlank } ?: return null
    val link = androidDeepLink.takeUnless { it.isNullOrEmpty() }?.let { Uri.parse(it) } ?: return null
    return AppDeepLink2(androidApplicationId, link)
}

/**
 * A value is kept when any of its top eight bits is set; otherwise all eight are set. For example,
 * 0x00123456 becomes 0xFF123456 and 0x80123456 stays as it is.
 */
fun Int.withFullAlpha() =  if (this and 0xFF_00_00_00.toInt() != 0) this else this or 0xFF_00_00_00.toInt()

fun String.parseInt() = Integer.parseInt(this)

fun Location.toGpsLocation(): MVGpsLocation {
    val latLon = LatLonE6.of(latitude, longitude)
    val location = MVGpsLocation(latLon.toMVLatLon())

    location.timestamp = time
    location.markTimestampSet()

    if (hasAccuracy()) {
        location.accuracy = accuracy.toDouble()
        location.markAccuracySet()
    }

    if (hasBearing()) {
        location.bearing = bearing.toDouble()
        location.markBearingSet()
    }

    if (hasSpeed()) {
        location.speed = speed.toDouble()
        location.markSpeedSet()
    }

    if (hasAltitude()) {
        location.altitude = altitude
        location.markAltitudeSet()
    }

    return location
}
