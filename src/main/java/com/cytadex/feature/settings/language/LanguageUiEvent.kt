/*
 * Sealed marker type accepted by processAccountIntegrity's onUiEvent callback.
 */
package com.cytadex.feature.settings.language

sealed interface LanguageUiEvent
