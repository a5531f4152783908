/*
 * Describes one UI element: a styled text button or an arrow; sealed, so `when` is exhaustive.
 */
package com.cytadex.feature.tripplan.model

import androidx.compose.ui.graphics.Color
import styledtext.UiText

sealed interface UiSpec {
    data class ButtonSpec(
        val text: UiText.Text,
        val textColor: Color,
        val backgroundColor: Color
    ) : UiSpec
    data object Arrow : UiSpec
}
