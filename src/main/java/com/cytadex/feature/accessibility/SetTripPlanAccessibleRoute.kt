/*
 * Toggle event for accessible trip routes; its isOn value is logged and stored.
 */
package com.cytadex.feature.accessibility

internal data class SetTripPlanAccessibleRoute(val isOn: Boolean) : AccessibilityUiEvent
