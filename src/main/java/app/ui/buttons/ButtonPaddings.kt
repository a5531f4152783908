package app.ui.buttons

import androidx.compose.material3.FilterChipDefaults

// Height and icon size used by ThemedButton
object ButtonPaddings {
    /**
     * Kept equal to ButtonSizes.buttonHeight so both button kinds line up at 40 dp.
     */
    const val buttonSize = 40f
    val buttonPadding = FilterChipDefaults.IconSize
}
