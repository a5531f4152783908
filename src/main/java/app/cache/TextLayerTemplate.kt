/*
 * Turns a text layer description into a TextLayerProvider by formatting the text and color strings
 * with the given params.
 */
package app.cache

import android.content.Context
import com.cytadex.core.common.util.format
import com.cytadex.core.common.util.parseColor
import layout.Layout as LayoutParams

data class TextLayerTemplate(
    private val layout: LayoutParams,
    private val text: String,
    private val colorText: String,
    private val size: Float,
    private val typefaceFamilyName: String?,
    private val typefaceStyle: Int,
    private val ignoreIfTextEmpty: Boolean,
    private val maxLength: Int
) : LayerTemplate<TextLayerProvider, Layer> {

    override fun instantiate(context: Context, params: Array<String>): TextLayerProvider? {
        var renderedText = format(text, *params)
        // Cuts the text to maxLength characters, so with 5, "Central" becomes "Centr".
        if (renderedText.length > maxLength) renderedText = renderedText.substring(0, maxLength)

        // Checked after truncation, so maxLength 0 also yields null when ignoreIfTextEmpty is set.
        if (ignoreIfTextEmpty && renderedText.isEmpty()) return null

        val textColor = parseColor(format(colorText, *params))

        return TextLayerProvider(
            layout, renderedText, textColor, size, typefaceFamilyName, typefaceStyle
        )
    }
}
