/*
 * Holds the floating button setup of the taxi configuration: a list of pages, visibility, an
 * optional real-time background image and a real-time ETA flag. Its coder writes the pages through
 * TaxiFabPage's coder, then visibility, image and flag, and reads them back in that order. Only
 * version 0 is accepted.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiFabConfig2 (
    val pages: List<TaxiFabPage>,
    val visibility: TaxiVisibility,
    val realTimeBackgroundImage: PersistentImage?,
    val isRealTimeEtaSupported: Boolean
){

    override fun toString(): String {
        return "TaxiFabConfig(pages=$pages, visibility=$visibility, realTimeBackgroundImage=$realTimeBackgroundImage, isRealTimeEtaSupported=$isRealTimeEtaSupported)"
    }

    object TaxiFabConfigSerializer : AbstractCoder<TaxiFabConfig2>(0, TaxiFabConfig2::class.java) {

        override fun writeContent(obj: TaxiFabConfig2, target: DataOutput) {
            target.writeList(obj.pages, TaxiFabPage.CODER)
            TaxiVisibility.CODER.write(obj.visibility, target)
            // writeObject with the image registry is used here because the image may be null;
            // readContent mirrors it with readObject on the same registry.
            target.writeObject(obj.realTimeBackgroundImage,ImageTypeRegistry.REGISTRY)
            target.writeBoolean(obj.isRealTimeEtaSupported)
        }

        override fun readContent(source: Reader, i: Int): TaxiFabConfig2 {
            return TaxiFabConfig2(
                source.readList(TaxiFabPage.CODER),
                TaxiVisibility.CODER.read(source),
                source.readObject<PersistentImage>(ImageTypeRegistry.REGISTRY),
                source.readBoolean()
            )
        }

        override fun isVersionSupported(i: Int): Boolean {
            return i == 0
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiFabConfigSerializer
    }


}
