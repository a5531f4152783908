/*
 * Pairs a bitmap with an optional anchor behind AnchoredData, and prints its pixel size.
 */
package app.image.anchored

import android.graphics.Bitmap
import app.support.MessageFormatter
import com.cytadex.core.model.image.Anchor

class AnchoredBitmap(val bitmap: Bitmap, override val anchor: Anchor?)
    : AnchoredData<Bitmap> {

    override val data: Bitmap get() = bitmap

    override fun toString(): String {
        // The bitmap's pixel width and height start the text, then the anchor, possibly null, is
        // appended.
        val b = MessageFormatter.describe(
            bitmap.width, bitmap.height,
            "AnchoredBitmap{w=", ", h=", ", anchor="
        )
        b.append(anchor).append("}")
        return b.toString()
    }
}
