/*
 * Wraps the Material3 TimePicker with colors taken from the local theme. When no colors are
 * passed, the default expression first returns the TimePickerColors cached on the theme's color
 * scheme. On a miss it builds a base set from MaterialTheme.colorScheme, overlays the selection
 * and surface-tint colors onto four of its fourteen slots, and stores the result in
 * timePickerColors. Later calls reuse that cached object, so the themed colors it holds stay as
 * they were at the first build unless timePickerColors is cleared.
 */
package com.cytadex.core.design.component.picker

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import t1.r0_2
import theme.LocalMoovitColors
import theme.surfaceTint

@Composable
public fun TimePickerStyle(
    state: TimePickerState,
    modifier: Modifier = Modifier,
    colors: TimePickerColors = LocalMoovitColors.current.let { cytadexColorScheme ->
        // The themed picker colors are built once and cached on the color scheme
        cytadexColorScheme.timePickerColors ?: run {
            // The Cytadex colours are read again at each step, not through cytadexColorScheme.
            val selectionColor = LocalMoovitColors.current.selection
            val selectionContentColor = LocalMoovitColors.current.surfaceTint()
            // The secondary pair fills the seventh and ninth slots and the primary pair fills the
            // eleventh and thirteenth, yet both pairs read the same selection and surface-tint
            // colors, so all four overlaid slots use just two colors.
            val secondarySelectionColor = LocalMoovitColors.current.selection
            val secondarySelectionContentColor = LocalMoovitColors.current.surfaceTint()
            val colorScheme = MaterialTheme.colorScheme
            // The base colors are built only while colorScheme.i0 is null and are then stored
            // there, so any later miss on the themed cache reuses them; Color.f fills the eighth
            // slot directly instead of being resolved from the scheme.
            val defaults = colorScheme.i0 ?: TimePickerColors(
                r1_2.c(colorScheme, r0_2.a),
                r1_2.c(colorScheme, r0_2.c),
                r1_2.c(colorScheme, r0_2.e),
                r1_2.c(colorScheme, r0_2.g),
                r1_2.c(colorScheme, r0_2.b),
                r1_2.c(colorScheme, r0_2.d),
                r1_2.c(colorScheme, r0_2.i),
                Color.f,
                r1_2.c(colorScheme, r0_2.j),
                r1_2.c(colorScheme, r0_2.k),
                r1_2.c(colorScheme, r0_2.m),
                r1_2.c(colorScheme, r0_2.o),
                r1_2.c(colorScheme, r0_2.n),
                r1_2.c(colorScheme, r0_2.p)
            ).also { colorScheme.i0 = it }
            // Each Cytadex colour replaces its default only when specified; takeOrElse falls back
            // to the default for Color.Unspecified.
            TimePickerColors(
                defaults.a,
                defaults.b,
                defaults.c,
                defaults.d,
                defaults.e,
                defaults.f,
                secondarySelectionColor.takeOrElse { defaults.g },
                defaults.h,
                secondarySelectionContentColor.takeOrElse { defaults.i },
                defaults.j,
                selectionColor.takeOrElse { defaults.k },
                defaults.l,
                selectionContentColor.takeOrElse { defaults.m },
                defaults.n
            ).also { cytadexColorScheme.timePickerColors = it }
        }
    }
) {
    // colors is passed through unchanged, so a caller-supplied TimePickerColors bypasses both
    // caches and no theme overlay is applied.
    TimePicker(
        state = state,
        modifier = modifier,
        colors = colors
    )
}
