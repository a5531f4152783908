/*
 * Holds the title, subtitle, optional promo code, image and button spec of a taxi popup, and turns
 * it to and from a binary stream through the nested coder. The coder's decode reads the fields in
 * the order its encode writes them: two required strings, a nullable string, an image through the
 * image type registry, then the button spec. The companion CODER is the single instance other
 * coders use, as the provider configuration coder does for its optional popup.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiPopupConfig(
    val title: String,
    val subtitle: String,
    val promoCode: String?,
    val image: PersistentImage,
    val buttonSpec: TaxiButtonSpec
) {
    override fun toString(): String {
        // The text names the class and each field in declaration order.
        return "TaxiPopupConfig(title=$title, subtitle=$subtitle, promoCode=$promoCode, image=$image, buttonSpec=$buttonSpec)"
    }

    class TaxiPopupConfigCoder(version: Int, clazz: Class<*>) :
        AbstractCoder<Any>(version, clazz) {

        /**
         * Only version 0 is accepted, the version CODER is built with.
         */
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun decode(`in`: Reader, version: Int): Any {
            val title = `in`.readNonNullString()
            val subtitle = `in`.readNonNullString()
            // promoCode may be null, so it is read with readNullableString, which pairs with
            // writeNullableString in encode.
            val promoCode = `in`.readNullableString()
            val image = ImageTypeRegistry.REGISTRY.read(`in`) as PersistentImage
            val buttonSpec = TaxiButtonSpec.codec.read(`in`) as TaxiButtonSpec

            return TaxiPopupConfig(title, subtitle, promoCode, image, buttonSpec)
        }

        override fun encode(obj: Any, out: DataOutput) {
            val config = obj as TaxiPopupConfig

            out.writeString(config.title)
            out.writeString(config.subtitle)
            out.writeNullableString(config.promoCode)
            ImageTypeRegistry.REGISTRY.write(config.image, out)
            out.writeNonNullObject(config.buttonSpec, TaxiButtonSpec.codec)
        }
    }

    companion object {

        @JvmField
        val CODER = TaxiPopupConfigCoder(0, TaxiPopupConfig::class.java)
    }
}
