/*
 * Common contract for a payload paired with an optional anchor.
 */
package app.image.anchored

import com.cytadex.core.model.image.Anchor

interface AnchoredData<out Data> {
    val anchor: Anchor?
    val data: Data
}
