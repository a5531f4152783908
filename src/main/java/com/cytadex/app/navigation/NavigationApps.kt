package com.cytadex.app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The apps on the device that navigate to a place: those that view a geo: location.
 */
object NavigationApps {

    /** Whether an app that navigates to a place is installed. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")).resolveActivity(context.packageManager) != null
}
