package com.cytadex.data.accessibility.config

/**
 * All configurations of the accessibility feature
 * @param trainAssistanceUrl url to open the train assistance support, null if [MetroConfigs.accessibilityPrefMapping] doesn't support train assistance or if the url is not valid
 * @param notifyDriverPaymentContext to pass to driver's deep-link, null if [MetroConfigs.accessibilityPrefMapping] doesn't support notify driver or if it is blank
 * @param isHideFenteTixAvailable true if [MetroConfigs.accessibilityPrefMapping] supports TRIP_PLAN_HIDE_MICRO_MOBILITY and [MetroConfigs.fenteTixSupportConfig] is true
 * @param isTripPlanAccessibleRouteAvailable true if [MetroConfigs.accessibilityPrefMapping] supports TRIP_PLAN_ACCESSIBILITY_ROUTES
 */
data class AccessibilityConfiguration(val isHideFenteTixAvailable: Boolean, val isTripPlanAccessibleRouteAvailable: Boolean, val trainAssistanceUrl: String?, val notifyDriverPaymentContext: String?) {
}
