package com.cytadex.app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cytadex.commons.geo.LatLonE6

/**
 * The apps on the device that navigate to a place: those that view a geo: location.
 */
object NavigationApps {

    /** Whether an app that navigates to a place is installed. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")).resolveActivity(context.packageManager) != null

    /** Opens the navigation app to the location, as a geo: place to navigate to. */
    @JvmStatic
    fun startNavigation(context: Context, location: LatLonE6?) {
        location ?: return
        val uri = Uri.parse("geo:0,0?q=${location.latitude},${location.longitude}")
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
