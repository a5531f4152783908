/*
 * Toggle event for train assistance; its isOn value is logged and stored.
 */
package com.cytadex.feature.accessibility

internal data class SetTrainAssistance(val isOn: Boolean) : AccessibilityUiEvent
