package app.theme2

import androidx.compose.ui.graphics.b0_2
import androidx.compose.ui.graphics.d0_2

object ColorPalette {
    /**
     * The ARGB values are packed into a Long because the alpha byte makes them exceed Int range.
     */
    val primaryColor: b0_2 = d0_2.c(4278875115L)
    val accentColor: b0_2 = d0_2.c(4292884271L)

    init {
        // The result of this call is discarded, so it only runs when the object is first
        // initialised.
        d0_2.c(4278497127L)
    }
}
