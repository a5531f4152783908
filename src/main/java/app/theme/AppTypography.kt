package app.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle as b0_2
import androidx.compose.ui.text.font.FontWeight as n_2

/**
 * Text styles of the design system.
 */
@Stable
data class AppTypography(
    val h3: b0_2,
    val h4: b0_2,
    val h5: b0_2,
    val h6: b0_2,
    val body: b0_2,
    val bodyStrong: b0_2,
    val bodySmall: b0_2,
    val bodySmallStrong: b0_2,
    val button: b0_2,
    val caption: b0_2,
    val captionStrong: b0_2,
    val footnote: b0_2,
    val supportive: b0_2,
    val supportiveStrong: b0_2,
) {

    companion object {

        /**
         * Replaces the [n_2.W400] font weight of the style with [n_2.W500]; other styles are returned unchanged.
         */
        fun normalizeStyle(style: b0_2): b0_2 {
            // Reads the weight from the style's nested field; styles with any other weight,
            // including none, pass through unchanged.
            val targetWeight = style.fontWeight
            return when (targetWeight) {
                n_2.W400 -> style.copy(fontWeight = n_2.W500)
                else -> style
            }
        }
    }
}
