/*
 * Describes one order extra: an id, optional title and subtitle, a required small icon, an
 * optional icon and a maximum allowed quantity. Its coder writes and reads these six fields in the
 * same fixed order, and only version 0 is accepted.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiOrderExtra(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val smallIcon: PersistentImage,
    val icon: PersistentImage?,
    val maxQuantityAllowed: Int,
) {

    override fun toString(): String {
        return "TaxiOrderExtra(id=$id, title=$title, subtitle=$subtitle, smallIcon=$smallIcon, icon=$icon, maxQuantityAllowed=$maxQuantityAllowed)"
    }

    object TaxiOrderExtraSerializer : AbstractCoder<TaxiOrderExtra>(
        0,
        TaxiOrderExtra::class.java
    ) {

        override fun writeContent(obj: TaxiOrderExtra, target: DataOutput) {
            target.writeNonNullString(obj.id)
            target.writeNullableString(obj.title)
            target.writeNullableString(obj.subtitle)
            // The small icon is never null, so it is written straight through the image registry,
            // whereas the nullable icon on the next line goes through writeObject; the read side
            // uses the matching read and readObject calls.
            ImageTypeRegistry.REGISTRY.write(obj.smallIcon, target)
            target.writeObject(obj.icon,ImageTypeRegistry.REGISTRY)
            target.writeInt(obj.maxQuantityAllowed)
        }

        override fun readContent(source: Reader, i: Int): TaxiOrderExtra {
            return TaxiOrderExtra(
                source.readNonNullString(),
                source.readNullableString(),
                source.readNullableString(),
                ImageTypeRegistry.REGISTRY.read(source),
                source.readObject<PersistentImage>(ImageTypeRegistry.REGISTRY),
                source.readInt(),
            )
        }

        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiOrderExtraSerializer
    }
}
