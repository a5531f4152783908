/*
 * Value-equal pairing of a Uri with an optional anchor.
 */
package app.image.anchored

import android.net.Uri
import com.cytadex.core.model.image.Anchor

data class AnchoredUri(
    override val data: Uri,
    override val anchor: Anchor?
) : AnchoredData<Uri>
