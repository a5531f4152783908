/*
 * Pairs an input stream with an optional anchor; data returns that same stream, so reading through
 * either consumes it.
 */
package app.image.anchored

import com.cytadex.core.model.image.Anchor
import java.io.InputStream

class AnchoredStream(
    val stream: InputStream,
    override val anchor: Anchor?
) : AnchoredData<InputStream> {

    override val data: InputStream
        get() {
            return stream
        }
}
