/*
 * Pairs two persistent images, one for left-to-right layouts and one for right-to-left layouts,
 * and carries them through a Parcel and through ImagePairCoder. Both paths write ltrImage before
 * rtlImage and read them back in that order, so changing the order on only one side would swap the
 * two images.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class ImagePair(val ltrImage: PersistentImage, val rtlImage: PersistentImage) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(ltrImage, flags)
        dest.writeParcelable(rtlImage, flags)
    }

    companion object {
        @JvmField
        val coder = ImagePairCoder(0, ImagePair::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<ImagePair> = ImagePairCreator()
    }

    class ImagePairCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        /**
         * Each image is read through ImageTypeRegistry.REGISTRY, the same registry that write
         * uses, and the cast throws ClassCastException if the decoded object is not a
         * PersistentImage.
         */
        override fun read(source: Reader, version: Int): Any =
                ImagePair(
                        source.readNonNullObject(ImageTypeRegistry.REGISTRY) as PersistentImage,
                        source.readNonNullObject(ImageTypeRegistry.REGISTRY) as PersistentImage
                )

        override fun write(obj: Any, target: DataOutput) {
            obj as ImagePair

            target.writeNonNullObject(obj.ltrImage, ImageTypeRegistry.REGISTRY)
            target.writeNonNullObject(obj.rtlImage, ImageTypeRegistry.REGISTRY)
        }
    }

    class ImagePairCreator : Parcelable.Creator<ImagePair> {
        override fun createFromParcel(parcel: Parcel): ImagePair {
            // writeParcelable stores each image's class name, so reading needs a class loader that
            // can load the concrete class; ImagePair's own loader is used here, and !! rejects a
            // null entry.
            return ImagePair(
                    parcel.readParcelable(ImagePair::class.java.classLoader)!!,
                    parcel.readParcelable(ImagePair::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ImagePair?> {
            return arrayOfNulls(size)
        }
    }
}
