package com.cytadex

import android.content.Intent

/**
 * An intent of the app's own screens, made from the intent that names the screen's action.
 */
class CytadexIntent(intent: Intent) : Intent(intent)

/** The actions of the app's screens that are opened by action. */
object CytadexActions {
    /** The app's own search screen (com.cytadex.app.search.OmniSearchActivity). */
    const val NATIVE_SEARCH = "com.cytadex.action.NATIVE_SEARCH"
}
