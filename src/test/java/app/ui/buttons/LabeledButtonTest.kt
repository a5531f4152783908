/*
 * Composes LabeledButton inside CytadexTheme with a spec whose bodySmall is 31.sp. It captures the
 * text style seen by the label slot and the theme's AppColors. It then checks that the label uses
 * bodySmall and that the chip colours cached on AppColors are backgroundDivider and surfaceTint.
 */
package app.ui.buttons

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.CytadexTheme
import app.theme.CytadexThemes
import app.theme.LocalAppColors
import app.theme.surfaceTint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LabeledButtonTest {

    @Test
    fun labelGetsTheThemesSmallBodyStyleAndTheChipTheThemesColoursCachedOnThem() {
        // These are assigned from inside the composition and read only after the looper has run
        // it.
        var labelStyle: TextStyle? = null
        var colors: AppColors? = null
        var tint: Any? = null
        // 31.sp is chosen so the label's size cannot match a default style by chance.
        val spec = CytadexThemes.defaultSpec.let { it.copy(appTypography = it.appTypography.copy(bodySmall = TextStyle(fontSize = 31.sp))) }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CytadexTheme(spec) {
                colors = LocalAppColors.current
                tint = LocalAppColors.current.surfaceTint
                LabeledButton(onClick = {}, label = { labelStyle = LocalTextStyle.current }, trailingContent = null)
            }
        }
        // The composition runs on the main looper, so it is idled before the captured values are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(31.sp, labelStyle!!.fontSize)
        // This cache field is expected to be filled by composing LabeledButton, so the assertion
        // fails if it is still null.
        val chip = colors!!.fourthCachedComponentColors!!
        assertEquals(listOf(colors!!.backgroundDivider, tint), listOf(chip.containerColor, chip.leadingIconContentColor))
    }
}
