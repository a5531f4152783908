/*
 * Glide decoder that passes an AnchoredDrawable through unchanged, wrapping it in
 * AnchoredDrawableResource. handles accepts every source, and decode ignores the requested width,
 * height and options.
 */
package app.image.decoder

import app.image.anchored.AnchoredDrawable
import com.bumptech.glide.load.Options as e_2
import com.bumptech.glide.load.ResourceDecoder as f_2
import com.bumptech.glide.load.engine.Resource as k_2

internal class SourceDecoder : f_2<AnchoredDrawable, AnchoredDrawable> {
    override fun handles(source: AnchoredDrawable, options: e_2): Boolean {
        return true
    }

    override fun decode(source: AnchoredDrawable, width: Int, height: Int, options: e_2): k_2<AnchoredDrawable>? {
        if (source == null) return null
        return AnchoredDrawableResource(source)
    }
}
