/*
 * Stores the settings of a text layer and builds a fresh TextLayer from them on each createLayer
 * call. The typeface is resolved only at that time.
 */
package app.cache

import android.content.Context
import android.graphics.Typeface
import layout.Layout as LayoutParams

data class TextLayerProvider(val layout: LayoutParams, val text: String,
                             val color: Int, val size: Float, val typefaceFamilyName: String?,
                             val typefaceStyle: Int) : LayerProvider<Layer> {
    override fun createLayer(context: Context): Layer {
        // A null family name gives Android's default typeface family in the requested style.
        val typeface = Typeface.create(typefaceFamilyName, typefaceStyle)
        val bitmapPaint = TextLayer.hslBuffer

        return TextLayer(layout, text, color, size, typeface)
    }

    override fun toString(): String =
        "TextLayer(layout=$layout, text=$text, color=$color, size=$size, typefaceFamilyName=$typefaceFamilyName, typefaceStyle=$typefaceStyle)"
}
