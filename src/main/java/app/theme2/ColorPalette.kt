/*
 * Defines two shared Compose colors from packed ARGB values, which ThemeDefaults reads.
 */
package app.theme2

import androidx.compose.ui.graphics.Color as b0_2

object ColorPalette {
    val primaryColor: b0_2 = b0_2(4278875115L)
    val accentColor: b0_2 = b0_2(4292884271L)

    init {
        b0_2(4278497127L)
    }
}
