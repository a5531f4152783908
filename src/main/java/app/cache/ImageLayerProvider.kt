/*
 * Loads the image for one layer through Glide, blocking the calling thread until it arrives, and
 * wraps it in an ImageLayer. The result is either a layer whose resolver already holds a drawable,
 * or a BadMvfException.
 */
package app.cache

import android.content.Context
import app.config.applyImage
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.Target
import com.cytadex.core.image.BadMvfException
import com.cytadex.core.image.mvf.image.ColorAdjustment
import com.cytadex.core.model.image.PersistentImage
import java.util.concurrent.TimeUnit
import layout.Layout as LayoutParams
import log.Logger2

/** Template for a [ImageLayer]. */
class ImageLayerProvider(
        private val layout: LayoutParams,
        private val image: PersistentImage,
        private val tint: Int?,
        private val colorAdjustment: ColorAdjustment,
        private val scale: Float
) : LayerProvider<ImageLayer> {

    override fun createLayer(context: Context): ImageLayer {
        val drawableResolver = ImageDrawableResolver(context, image)
        try {
            // The request uses the original size, no animation and no hardware bitmap config, so
            // the pixels can later be drawn and sampled in software.
            val request = Glide.with(context).asDrawable()
            drawableResolver.pendingTarget = request
                    .applyImage(image)
                    .priority(Priority.IMMEDIATE)
                    .dontAnimate()
                    .disallowHardwareConfig()
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

            // Wait for the Glide response and use a mutable copy of the drawable.
            drawableResolver.tintedDrawable = drawableResolver.pendingTarget
                    ?.get(20, TimeUnit.SECONDS)
                    ?.let {
                        // A new mutated instance from the constant state keeps later tints and
                        // filters off the drawable Glide may share; without a constant state, the
                        // loaded drawable itself is used.
                        it.constantState?.newDrawable()?.mutate() ?: it
                    }

        } catch (e: Exception) {
            // Timeouts after 20 seconds, interruption and load failures all end here: the target
            // is released and the drawable cleared, so the check below throws.
            Logger2.error("ImageLayerRenderer", e, "Image ${drawableResolver.image} resolving was interrupted")
            drawableResolver.pendingTarget?.let { Glide.with(context).clear(it) }
            drawableResolver.tintedDrawable = null
        }

        return if (drawableResolver.tintedDrawable != null) {
            ImageLayer(layout, drawableResolver, tint, colorAdjustment, scale)
        } else {
            throw BadMvfException("Unable to resolve image: $image")
        }
    }

}
