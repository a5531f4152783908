/*
 * Wraps a PersistentImage as a StyledText2 variant and supplies its version-0 coder. Reading and
 * writing are delegated entirely to ImageTypeRegistry.REGISTRY. read casts the result to
 * PersistentImage, so any other decoded image type fails there with ClassCastException.
 */
package styledtext

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class IconStyledText(
    val icon: PersistentImage,
) : StyledText2 {

    class Adapter(serialVersion: Int, type: Class<*>) : AbstractCoder<Any>(serialVersion, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun read(source: Reader, version: Int): Any = IconStyledText(
            icon = ImageTypeRegistry.REGISTRY.read(source) as PersistentImage,
        )

        override fun write(o: Any, target: DataOutput) {
            with(o as IconStyledText) {
                ImageTypeRegistry.REGISTRY.write(icon, target)
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER = Adapter(0, IconStyledText::class.java)
    }
}
