package imageresource

import androidx.annotation.DrawableRes
import androidx.compose.ui.layout.ContentScale
import com.cytadex.core.model.color.ColorRef
import com.cytadex.core.model.image.Image

/**
 * An image the Compose screens draw: either a loaded [Image] or a drawable resource tinted by a
 * theme colour.
 */
sealed interface ImageResource {

    data class ImageResourceItem(
        val image: Image,
        val contentScale: ContentScale = ContentScale.Fit,
    ) : ImageResource

    data class ResourceImage(
        @DrawableRes val resId: Int,
        val colorRef: ColorRef?,
    ) : ImageResource
}
