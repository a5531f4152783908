/*
 * Checks the color extension functions under Robolectric so that android.graphics.Color is
 * available. They cover the contrast ratio between two colors, a color difference compared against
 * a threshold, and lightening by HSV brightness, each checked against known colors with a small
 * tolerance.
 */
package com.cytadex.core.common.util

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorUtilsKtTest {

    @Test
    fun contrastRatioRunsFromOneToTwentyOneWhicheverColorIsDarker() {
        // White against black gives the largest ratio, 21, and swapping the two colors leaves it
        // unchanged; a color against itself gives 1.
        assertEquals(21.0, Color.WHITE.contrastRatio(Color.BLACK), 0.001)
        assertEquals(21.0, Color.BLACK.contrastRatio(Color.WHITE), 0.001)
        assertEquals(1.0, Color.RED.contrastRatio(Color.RED), 0.001)
    }

    @Test
    fun translucentColorIsMeasuredOverTheBackground() {
        // Fully transparent black over white is white: no contrast at all.
        assertEquals(1.0, Color.WHITE.contrastRatio(Color.argb(0, 0, 0, 0)), 0.001)
        // Half black over white is a mid grey, far below black's 21.
        val halfBlack = Color.WHITE.contrastRatio(Color.argb(128, 0, 0, 0))
        assertTrue(halfBlack > 3.0 && halfBlack < 5.0)
    }

    @Test
    fun colorDifferenceComparesAgainstTheThreshold() {
        assertFalse(Color.RED.isColorDifferenceAbove(Color.RED, 0))
        assertTrue(Color.BLACK.isColorDifferenceAbove(Color.WHITE, 50))
        // Equal colors with threshold 0 must not count as above it, so the comparison is strict; a
        // one-step change in red must stay within a threshold of 5.
        assertFalse(Color.rgb(100, 100, 100).isColorDifferenceAbove(Color.rgb(101, 100, 100), 5))
    }

    @Test
    fun lightenRaisesBrightnessAndCapsAtFull() {
        val hsv = FloatArray(3)
        Color.colorToHSV(Color.rgb(0, 0, 128).lighten(), hsv)
        // A brightness of 128/255, about 0.502, is expected to rise by 0.2 to about 0.702; for
        // 240/255, about 0.941, adding 0.2 passes 1, so the value caps at full brightness and
        // gives pure blue.
        assertEquals(128 / 255f + 0.2f, hsv[2], 0.01f)
        assertEquals(Color.BLUE, Color.rgb(0, 0, 240).lighten())
    }
}
