package com.cytadex.app.accessibility

/**
 * The metro's accessibility configuration, the "ACCESSIBILITY_CONFIGURATION" app data part: the map
 * layers (a bit mask) of the micro mobility vehicles that hiding micro mobility takes off the map, and the
 * payment account (context) that the notify driver row joins.
 */
class AccessibilityConfiguration(val fenteTixLayers: Int, val accountId: String? = null)
