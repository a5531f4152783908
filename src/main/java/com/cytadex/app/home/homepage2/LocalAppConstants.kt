package com.cytadex.app.home.homepage2

/**
 * Constants that this build of the app sets for itself, read by key with [getBoolean].
 */
object LocalAppConstants {
    /** The home page may be the map home page (Homepage2AbTest): its A/B test decides. */
    const val ACCESSIBILITY_DASHBOARDS_ENABLED = "accessibility_dashboards_enabled"

    internal val booleans = mapOf(ACCESSIBILITY_DASHBOARDS_ENABLED to true)
}

/** The build's constant of the key; false for a key that it does not set. */
fun getBoolean(key: String): Boolean = LocalAppConstants.booleans[key] ?: false
