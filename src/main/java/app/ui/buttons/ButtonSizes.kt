package app.ui.buttons

/**
 * Sizes are in dp units, converted with .dp at the call sites.
 */
object ButtonSizes {
    // Standard button dimensions
    const val buttonHeight = 40f
}
