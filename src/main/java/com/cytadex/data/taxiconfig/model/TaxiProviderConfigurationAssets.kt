/*
 * Holds a taxi provider's display name, its colour as an Int, two required images and an optional
 * vehicle image, and serialises them field by field. Encode writes the name, the colour and the
 * two required images through the image type registry. It then writes the vehicle image through
 * writeObject, since that image may be null. Decode reads them back in the same order.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiProviderConfigurationAssets(
    val name: String,
    val color: Int,
    val smallImage: PersistentImage,
    val image: PersistentImage,
    val vehicleImage: PersistentImage?
) {
    class TaxiProviderConfigurationAssetsCoder(version: Int, clazz: Class<*>) : AbstractCoder<Any>(version, clazz) {

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun decode(`in`: Reader, version: Int): Any {
            val name = `in`.readNonNullString()
            val color = `in`.readInt()
            val smallImage = ImageTypeRegistry.REGISTRY.read(`in`) as PersistentImage
            val image = ImageTypeRegistry.REGISTRY.read(`in`) as PersistentImage
            // vehicleImage is the only optional field here, so it alone goes through readObject
            // rather than the registry's direct read.
            val vehicleImage = `in`.readObject(ImageTypeRegistry.REGISTRY)

            return TaxiProviderConfigurationAssets(name, color, smallImage, image, vehicleImage)
        }

        override fun encode(obj: Any, out: DataOutput) {
            val assets = obj as TaxiProviderConfigurationAssets

            out.writeString(assets.name)
            out.writeInt(assets.color)
            ImageTypeRegistry.REGISTRY.write(assets.smallImage, out)
            ImageTypeRegistry.REGISTRY.write(assets.image, out)
            out.writeObject(assets.vehicleImage, ImageTypeRegistry.REGISTRY)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiProviderConfigurationAssetsCoder(0, TaxiProviderConfigurationAssets::class.java)
    }
}
