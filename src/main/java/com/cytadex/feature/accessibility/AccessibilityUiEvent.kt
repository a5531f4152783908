/*
 * Common type of the settings events that AccessibilityActionHandler kind 0 dispatches on.
 */
package com.cytadex.feature.accessibility

sealed interface AccessibilityUiEvent
