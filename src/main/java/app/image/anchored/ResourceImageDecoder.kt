/*
 * Reads a LocalImage's typed-array resource into a type, resource id and optional anchor,
 * following type 3 references to other images.
 */
package app.image.anchored

import android.annotation.SuppressLint
import android.content.res.Resources
import com.cytadex.core.model.image.Anchor
import com.cytadex.core.model.image.LocalImage

@SuppressLint("ResourceType")
fun LocalImage.decode(resources: Resources): PersistentResourceImageData {

    // Index 0 holds the type and index 1 the resource id; a missing entry throws
    // IllegalArgumentException.
    val array = resources.obtainTypedArray(key)
    if (!array.hasValue(0)) {
        throw IllegalArgumentException("Attribute not defined in set.")
    }

    val type = array.getInt(0, 0)
    if (!array.hasValue(1)) {
        throw IllegalArgumentException("Attribute not defined in set.")
    }

    val value = array.getResourceId(1, 0)
    if (type == 3) {
        // Type 3 refers to another image resource; resolve it recursively.
        return LocalImage(
            value,
            getTags(),
        )
            .decode(resources)
    }
    // Arrays shorter than four entries carry no anchor; length 2 gives null.
    if (array.length() < 4) {
        return PersistentResourceImageData(
            type,
            value,
            null
        )
    }

    val anchorX = array.peekValue(2)
        ?.getFloat()
    val anchorY = array.peekValue(3)
        ?.getFloat()
    // An anchor is built only when both floats at indices 2 and 3 exist.
    val anchor = if (anchorX != null && anchorY != null) {
        Anchor(
            anchorX,
            anchorY,
        )
    } else {
        null
    }

    return PersistentResourceImageData(
        type,
        value,
        anchor
    )
}
