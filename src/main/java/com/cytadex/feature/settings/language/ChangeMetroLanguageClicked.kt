/*
 * Event sent when a language is picked, holding both the key shown before the click and the chosen
 * key.
 */
package com.cytadex.feature.settings.language

data class ChangeMetroLanguageClicked(
    val currentMetroLanguageKey: String,
    val newMetroLanguageKey: String,
) : LanguageUiEvent
