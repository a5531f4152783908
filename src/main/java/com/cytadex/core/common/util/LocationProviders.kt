package com.cytadex.core.common.util

import android.content.Context
import android.location.LocationManager

/**
 * Whether any of the named location providers ("gps", "network", ...) is enabled.
 */
fun isAnyProviderEnabled(context: Context, vararg providers: String): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return providers.any { runCatching { locationManager.isProviderEnabled(it) }.getOrDefault(false) }
}
