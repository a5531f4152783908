/*
 * Builds an image layer provider from a template whose image id, tint color and scale may use
 * placeholders filled from the caller's params. An optional "first-last" range selects some params
 * as extra keys for the image reference. The formatted id picks which kind of image reference is
 * built. A result of null means the layer is skipped or the image could not be resolved.
 */
package app.cache

import android.content.Context
import com.cytadex.core.common.util.format
import com.cytadex.core.common.util.parseColor
import com.cytadex.core.image.mvf.image.ColorAdjustment
import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.image.PersistentImageRef
import com.cytadex.core.model.image.RemoteImageRef
import com.cytadex.core.model.image.RemoteLocalImageRef
import crash.CrashReporter
import layout.Layout as LayoutParams
import log.Logger2

data class ImageLayerTemplate(val layout: LayoutParams, val imageId: String,
                              val imageExternalParamsRange: String?,
                              val colorText: String?,
                              val colorAdjustment: ColorAdjustment,
                              val scaleText: String) : LayerTemplate<LayerProvider<ImageLayer>, ImageLayer> {
    /**
     * @throws [NumberFormatException] in case the formatted [imageId] or a bound of [imageExternalParamsRange] is not a number.
     */
    override fun instantiate(context: Context, params: Array<String>): LayerProvider<ImageLayer>? {
        var extraParams: Array<String>? = null
        if (imageExternalParamsRange != null) {
            // Range is "first-last" (1-based, inclusive); a missing last bound means up to the end of params
            val indices = imageExternalParamsRange.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For "2-4" with five params: first = 1, last = 4, size = 3, so params[1..3] are
            // copied. For "3-" the empty trailing piece is dropped, so last = 5, size = 3 and
            // params[2..4] are copied.
            val first = indices[0].trim { it <= ' ' }.toInt() - 1
            val last = indices.getOrNull(1)?.trim { it <= ' ' }?.toInt() ?: params.size
            val size = last - 1 - first + 1
            extraParams = Array(size) { "" }
            // If the range runs past the end of params, copyInto throws an
            // IndexOutOfBoundsException.
            params.copyInto(extraParams, startIndex = first, endIndex = first + size)
        }
        val formattedId = format(imageId, *params)

        // Only the exact string "0" is skipped quietly here. A value such as "00" still parses to
        // 0 below, gets no reference and takes the error path.
        if ("0" == formattedId) {
            Logger2.debug("ImageLayerTemplate", "Ignoring empty image layer")
            return null
        }

        val id: Int = formattedId.toInt()
        val imageRef: PersistentImageRef? = when {
            id == 0 -> null
            // Negative ids build a local reference, and positive ids build a remote one keyed by
            // the id's text.
            id < 0 -> RemoteLocalImageRef(id, null)
            else -> RemoteImageRef(id.toString(), null)
        }

        var image: PersistentImage? = imageRef?.withAppendedKeys(extraParams)
        if (image == null) {
            Logger2.error("ImageLayerTemplate", "Image with id $formattedId could not be decoded")
            CrashReporter.getInstance().log("Image with id $formattedId could not be decoded")
            return null
        }

        val formattedTextColor = colorText?.let { format(it, *params) }
        // An empty formatted color yields no tint instead of a parse attempt.
        val color = formattedTextColor?.takeUnless { it.isEmpty() }?.let { parseColor(it) }
        val scale = format(scaleText, *params).toFloat()
        val fontScale = context.resources.configuration.fontScale

        // The template scale is multiplied by the system font scale, so "1.5" at font scale 1.2
        // gives 1.8.
        return ImageLayerProvider(layout, image, color, colorAdjustment, scale * fontScale)
    }
}
