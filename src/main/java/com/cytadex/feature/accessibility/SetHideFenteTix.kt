/*
 * Toggle event for the hide option; its isOn value is logged and stored.
 */
package com.cytadex.feature.accessibility

internal data class SetHideFenteTix(val isOn: Boolean) : AccessibilityUiEvent
