package app.image.decoder

import app.image.anchored.AnchoredDrawable
import com.bumptech.glide.load.engine.Resource

/**
 * Glide resource for an AnchoredDrawable that Glide does not own: recycling leaves the drawable
 * alone, and the size counts its intrinsic pixels (at least 1).
 */
internal class AnchoredDrawableResource(private val anchored: AnchoredDrawable) : Resource<AnchoredDrawable> {
    override fun getResourceClass(): Class<AnchoredDrawable> = AnchoredDrawable::class.java

    override fun get(): AnchoredDrawable = anchored

    override fun getSize(): Int =
        maxOf(1, anchored.drawable.intrinsicWidth * anchored.drawable.intrinsicHeight * 4)

    override fun recycle() {}
}
