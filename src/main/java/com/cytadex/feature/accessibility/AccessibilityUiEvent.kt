package com.cytadex.feature.accessibility

/**
 * The sealed interface lets event handling cover every known UI event.
 */
internal sealed interface AccessibilityUiEvent
