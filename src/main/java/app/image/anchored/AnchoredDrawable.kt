/*
 * Pairs a drawable with an optional anchor, and prints the drawable's intrinsic size.
 */
package app.image.anchored

import android.graphics.drawable.Drawable
import app.support.MessageFormatter
import com.cytadex.core.model.image.Anchor

class AnchoredDrawable(val drawable: Drawable, override val anchor: Anchor?)
    : AnchoredData<Drawable> {

    override val data: Drawable get() = drawable

    override fun toString(): String {
        // Intrinsic sizes are used rather than bounds, so a drawable without an intrinsic size
        // reports -1 here.
        val b = MessageFormatter.describe(
            drawable.intrinsicWidth, drawable.intrinsicHeight,
            "AnchoredDrawable{i_w=", ", i_h=", ", anchor="
        )
        b.append(anchor).append("}")
        return b.toString()
    }
}
