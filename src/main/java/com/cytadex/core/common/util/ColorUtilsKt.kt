/*
 * Measures and adjusts packed ARGB colors. Luminance and contrast follow the sRGB
 * relative-luminance formulas. The Lab difference test compares two colors, and lighten/darken
 * shift HSV brightness by 0.2. Scratch arrays are thread-local, so repeated calls reuse them
 * without allocating and threads never share one.
 */
package com.cytadex.core.common.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils as c_2
import kotlin.math.max
import kotlin.math.min

/**
 * Alpha is ignored: each sRGB channel is linearized, then weighted, so white gives 1.0 and black
 * 0.0.
 */
fun Int.relativeLuminance(): Double {
    val r = linearizeChannel(Color.red(this))
    val g = linearizeChannel(Color.green(this))
    val b = linearizeChannel(Color.blue(this))
    val a = 0.2126 * r + 0.7152 * g + 0.0722 * b
    return a
}

fun Int.contrastRatio(other: Int): Double {
    val l1 = relativeLuminance()
    // A translucent color is composited over the receiver before measuring.
    val l2 = (if (Color.alpha(other) < 255) c_2.compositeColors(other, this) else other).relativeLuminance()
    val darker = min(l1, l2)
    val lighter = max(l1, l2)
    // The ratio runs from 1 (equal luminance) to 21: white against black gives 1.05 / 0.05 = 21.
    return (lighter + 0.05) / (darker + 0.05)
}

/**
 * Each color goes into its own buffer because distanceEuclidean needs both Lab triples at once.
 * The test is strictly greater than threshold.
 */
fun Int.isColorDifferenceAbove(other: Int, threshold: Int): Boolean {
    val x = xyzBuffer.get()!!
    val y = secondXyzBuffer.get()!!
    c_2.colorToLAB(this, x)
    c_2.colorToLAB(other, y)
    return c_2.distanceEuclidean(x, y) > threshold
}

fun Int.lighten() = lighter(this)

/**
 * Raises the HSV brightness of the color by 0.2, capped at full brightness.
 */
private fun lighter(color: Int): Int {
    val hsvBuffer = hsvBuffer.get()
    Color.colorToHSV(color, hsvBuffer!!)
    // The brightness is clamped to 0..1, so 0.9 becomes 1.1 and is capped at 1.0.
    hsvBuffer[2] = max(0.0, min(1.0, (hsvBuffer[2] + 0.2f).toDouble())).toFloat()
    return Color.HSVToColor(Color.alpha(color), hsvBuffer)
}

/**
 * Lowers the HSV brightness of the color by 0.2, down to black.
 */
fun darken(color: Int): Int {
    val hsvBuffer = hsvBuffer.get()
    Color.colorToHSV(color, hsvBuffer!!)
    hsvBuffer[2] = max(0.0, min(1.0, (hsvBuffer[2] - 0.2f).toDouble())).toFloat()
    return Color.HSVToColor(Color.alpha(color), hsvBuffer)
}

fun parseColor(colorString: String): Int = Color.parseColor("#$colorString")

val hsvBuffer = object : ThreadLocal<FloatArray>() {
    override fun initialValue() = FloatArray(3)
}
private val xyzBuffer = object : ThreadLocal<DoubleArray>() {
    override fun initialValue() = DoubleArray(3)
}
private val secondXyzBuffer = object : ThreadLocal<DoubleArray>() {
    override fun initialValue() = DoubleArray(3)
}

private fun linearizeChannel(value: Int): Double {
    val normalized = value / 255.0
    // Values below 0.04045 lie on the linear segment; above it the power curve applies.
    return if (normalized < 0.04045) normalized / 12.92 else Math.pow(
        (normalized + 0.055) / 1.055,
        2.4,
    )
}
