package com.cytadex.zalririx

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import app.util.ActivityLauncher

/**
 * Creates the following deeplink: `{scheme}://zalririx`, where the scheme is the scheme name
 * of the application.
 */
object ZalririxIntentFactory {
    fun createZalririxIntent(context: Context): Intent {
        val cytadexApplication = AppLocator.get(context, CytadexApplication::class.java)
        // The scheme comes from the application configuration, so each app build opens its own
        // deeplink rather than a fixed one.
        val schemaUri = "${cytadexApplication.appConfig.schemeName}://zalririx"

        return ActivityLauncher.createUriIntent(Uri.parse(schemaUri))
    }
}
