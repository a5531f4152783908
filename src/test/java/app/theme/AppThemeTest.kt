/*
 * Runs composables in an activity under the default theme spec and checks what they read. In night
 * mode, the app colours and the primary come from the spec's dark scheme. The emphasis helpers
 * give fixed levels for the on-surface colour and alpha copies for any other colour.
 */
package app.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Captures the value read during composition; idling the main looper lets setContent compose
     * before the value is returned, and the unchecked cast covers a T that may be nullable.
     */
    private fun <T> readUnderTheme(read: @Composable () -> T): T {
        var value: T? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            CytadexTheme(CytadexThemes.defaultSpec) { value = read() }
        }
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun inDarkModeContentGetsTheDarkPalette() {
        val dark = CytadexThemes.defaultSpec.darkColorScheme
        // Adds the night qualifier before the activity is built, so the theme sees dark mode.
        RuntimeEnvironment.setQualifiers("+night")
        val read = readUnderTheme { LocalAppColors.current to LocalAppColors.current.primary }
        assertEquals(dark.toAppColors() to dark.primary, read)
    }

    @Test
    fun emphasisUsesThePaletteSpecForItsColoursAndAlphaCopiesForOthers() {
        val onSurface = Color(0xDE000000)
        val levels = readUnderTheme {
            listOf(onSurface.emphasisHigh(), onSurface.emphasisMedium(), onSurface.emphasisLow(), Color.Red.emphasisMedium(), Color.Red.emphasisLow())
        }
        assertEquals(listOf(Color(0xDE000000), Color(0x99000000), Color(0x61000000), Color.Red.copy(alpha = .6f), Color.Red.copy(alpha = .3f)), levels)
    }
}
