package app.theme

import androidx.compose.material3.Typography as va_2
import androidx.compose.runtime.staticCompositionLocalOf as o3_2

/**
 * Composition local with the default theme typography.
 */
val LocalAppThemeDefault = o3_2 {
    // Each composition without a provider gets a fresh default typography, created lazily on first
    // read.
    va_2()
}
