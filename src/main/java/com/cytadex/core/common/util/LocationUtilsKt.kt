package com.cytadex.core.common.util

import android.content.Context
import android.location.LocationManager

fun Context.isAnyProviderEnabled(vararg providers: String): Boolean {
    val locationManager =
        getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val enabledProviders = locationManager.getProviders(true)
    // Returns false when no providers are given.
    return providers.any(enabledProviders::contains)
}

/**
 * The locale the platform geocoder answers in: the one the app's resources are shown in.
 */
fun Context.getCurrentGeocoderLocale(): java.util.Locale = LocaleUtils.getLocale(this)
