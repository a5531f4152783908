package com.cytadex.app.accessibility

/**
 * The metro's accessibility configuration, the app data part "ACCESSIBILITY_CONFIGURATION": the
 * payment account that notifies a driver, and the map layers of micro-mobility that hiding it
 * removes from the user's layers (a bit mask).
 */
class AccessibilityConfiguration(val accountId: String?, val fenteTixLayers: Int)
