package app.image.decoder

import app.image.anchored.AnchoredDrawable
import s9.e_2
import s9.f_2
import u9.k_2

internal class SourceDecoder : f_2<AnchoredDrawable, k_2> {
    /**
     * Accepts every source regardless of options.
     */
    override fun b(source: AnchoredDrawable, options: e_2): Boolean {
        return true
    }

    /**
     * Width, height and options are ignored; the drawable is wrapped as is.
     */
    override fun a(source: AnchoredDrawable, width: Int, height: Int, options: e_2): k_2? {
        if (source == null) return null
        return AnchoredDrawableResource(source)
    }
}
