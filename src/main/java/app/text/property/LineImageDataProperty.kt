package app.text.property

import android.content.Context
import com.cytadex.core.model.image.Image
import app.metro2.TransitLine2

/**
 * Resolves the image of a line at a given index.
 *
 * @param imageIndex the index of the image
 * @param textProperty used to evaluate text passed along when resolving the image
 */
data class LineImageDataProperty(
    val imageIndex: Int,
    val textProperty: ConditionalProperty<TransitLine2, String?>
) : Property<TransitLine2, Image?> {
    /**
     * A null text result becomes an empty text, so getImage always receives a non-null
     * string; null when the group has no image at the index.
     */
    override fun resolve(context: Context, data: TransitLine2): Image? =
        data.lineGroup.getImage(imageIndex, text = textProperty.resolve(context, data).orEmpty())
}
