package app.theme

import androidx.compose.runtime.staticCompositionLocalOf as o3_2

/**
 * Composition local for the theme shapes.
 */
internal val LocalAppShapes = o3_2 { null }
