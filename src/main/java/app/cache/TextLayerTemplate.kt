package app.cache

import android.content.Context
import com.cytadex.core.common.util.format2
import com.cytadex.core.common.util.parseColor
import layout.LayoutParams

data class TextLayerTemplate(
    private val layout: LayoutParams,
    private val text: String,
    private val colorText: String,
    private val size: Float,
    private val typefaceFamilyName: String?,
    private val typefaceStyle: Int,
    private val ignoreIfTextEmpty: Boolean,
    private val maxLength: Int
) : LayerTemplate {

    override fun instantiate(context: Context, params: Array<String>): LayerProvider? {
        // Truncation comes before the empty check, so a zero maxLength leaves empty text that is
        // skipped when ignoreIfTextEmpty is set.
        var renderedText = text.format2(*params)
        if (renderedText.length > maxLength) renderedText = renderedText.substring(0, maxLength)

        if (ignoreIfTextEmpty && renderedText.isEmpty()) return null

        // The colour string is formatted with the same params as the text, so it can be chosen per
        // instance.
        val textColor = colorText.format2(*params).parseColor()

        return TextLayerProvider(
            layout, renderedText, textColor, size, typefaceFamilyName, typefaceStyle
        )
    }
}
