/*
 * Describes one floating button page, with optional text, optional text color and a required
 * background image, plus a coder that writes and reads them in that order. The color sits behind a
 * presence flag, while the non-null image goes straight through the image registry.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiFabPage (
    val text: String?,
    val textColor: Int?,
    val backgroundImage: PersistentImage,
){

    object TaxiFabPageSerializer : AbstractCoder<TaxiFabPage>(0, TaxiFabPage::class.java) {

        override fun writeContent(obj: TaxiFabPage, target: DataOutput) {
            target.writeNullableString(obj.text)
            // a flag tells whether a text color follows
            if(obj.textColor == null) target.writeBoolean(false)
            else {
                target.writeBoolean(true)
                target.writeInt(obj.textColor)
            }
            ImageTypeRegistry.REGISTRY.write(obj.backgroundImage, target)
        }

        override fun readContent(source: Reader, i: Int): TaxiFabPage {
            return TaxiFabPage(
                source.readNullableString(),
                if (!source.readBoolean()) null
                    else source.readInt(),
                ImageTypeRegistry.REGISTRY.read(source)
            )
        }

        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiFabPageSerializer
    }


}
