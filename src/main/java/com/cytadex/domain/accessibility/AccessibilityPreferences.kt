/*
 * Holds accessibility feature states for one metro, where null means the configuration does not
 * offer that feature.
 */
package com.cytadex.domain.accessibility

data class AccessibilityPreferences(
    val isTripPlanAccessibleRouteOn: Boolean?,
    val isHideFenteTixOn: Boolean?,
    val trainAssistanceState: TrainAssistance?,
    val notifyDriverState: NotifyDriver?,
) {
    /**
     * True when at least one feature is offered; computed once when the object is built.
     */
    val hasAnyState: Boolean =
        isTripPlanAccessibleRouteOn != null || isHideFenteTixOn != null || trainAssistanceState != null || notifyDriverState != null
}
