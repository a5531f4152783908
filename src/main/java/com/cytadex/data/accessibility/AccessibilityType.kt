/*
 * Accessibility options a metro can enable, matched against its preference mapping.
 */
package com.cytadex.data.accessibility

enum class AccessibilityType {
    TRIP_PLAN_ACCESSIBILITY_ROUTES,
    TRIP_PLAN_HIDE_MICRO_MOBILITY,
    TRIP_PLAN_TRAIN_ASSISTANCE,
    SERVICES_NOTIFY_DRIVER
}
