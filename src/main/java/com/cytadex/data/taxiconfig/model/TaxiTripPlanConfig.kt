/*
 * Holds the label, the pickup time formats, a button spec and two optional images for a taxi trip
 * plan, and serialises them in declaration order. Encode writes the label and the imminent format
 * as required strings and the future format as a nullable string. It then writes the button spec,
 * followed by the backdrop and map marker images through writeObject. Decode mirrors that order
 * and casts each image back to PersistentImage?.
 */
package com.cytadex.data.taxiconfig.model

import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TaxiTripPlanConfig(
    val label: String,
    val imminentPickupTimeFormat: String,
    val futurePickupTimeFormat: String?,
    val buttonSpec: TaxiButtonSpec,
    val backdropImage: PersistentImage?,
    val mapMarkerImage: PersistentImage?
) {

    /**
     * The text names the class and each field in declaration order.
     */
    override fun toString(): String {
        return "TaxiTripPlanConfig(label=$label, imminentPickupTimeFormat=$imminentPickupTimeFormat, " +
                "futurePickupTimeFormat=$futurePickupTimeFormat, buttonSpec=$buttonSpec, " +
                "backdropImage=$backdropImage, mapMarkerImage=$mapMarkerImage)"
    }

    class TaxiTripPlanConfigCoder(version: Int, clazz: Class<*>) :
        AbstractCoder<Any>(version, clazz) {

        /**
         * Version 0 is the only version accepted, matching the one CODER is created with.
         */
        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        override fun decode(`in`: Reader, version: Int): Any {
            val label = `in`.readNonNullString()
            // timeFormat holds the imminent pickup time format. It is passed second to the
            // constructor, matching that field's declared position.
            val timeFormat = `in`.readNonNullString()
            val futurePickupTimeFormat = `in`.readNullableString()
            val buttonSpec = TaxiButtonSpec.codec.read(`in`) as TaxiButtonSpec
            // Both images are optional, so they are read with readObject and cast to a nullable
            // PersistentImage. A non-null value of another type would throw ClassCastException
            // here.
            val backdropImage = `in`.readObject(ImageTypeRegistry.REGISTRY) as PersistentImage?
            val mapMarkerImage = `in`.readObject(ImageTypeRegistry.REGISTRY) as PersistentImage?

            return TaxiTripPlanConfig(
                label,
                timeFormat,
                futurePickupTimeFormat,
                buttonSpec,
                backdropImage,
                mapMarkerImage
            )
        }

        override fun encode(obj: Any, out: DataOutput) {
            val config = obj as TaxiTripPlanConfig

            out.writeString(config.label)
            out.writeString(config.imminentPickupTimeFormat)
            out.writeNullableString(config.futurePickupTimeFormat)
            out.writeNonNullObject(config.buttonSpec, TaxiButtonSpec.codec)
            // The backdrop is written before the map marker. Both have the same type, so swapping
            // these two writes would make decode put each image in the other field.
            out.writeObject(config.backdropImage, ImageTypeRegistry.REGISTRY)
            out.writeObject(config.mapMarkerImage, ImageTypeRegistry.REGISTRY)
        }
    }

    companion object {
        @JvmField
        val CODER = TaxiTripPlanConfigCoder(0, TaxiTripPlanConfig::class.java)
    }
}
