package com.cytadex.core.model.image

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader
import serialization.Serializers
import java.io.IOException

/**
 * Image loaded from a Uri; it has no tags, and the Uri itself is the key.
 */
class UriImage(val uri: Uri) : PersistentImage() {
    override fun getTypeName(): String = "UriImage"
    override fun getKey(): Any = uri
    override fun getTags(): Array<String>? = null

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Uri is written as a Parcelable, so reading needs a class loader that can resolve it.
        dest.writeParcelable(uri, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UriImage> = object : Parcelable.Creator<UriImage> {
            override fun createFromParcel(parcel: Parcel): UriImage {
                // Uses this class's loader to rebuild the Uri; a null result fails at the !!
                // below.
                val uri = parcel.readParcelable<Uri>(UriImage::class.java.classLoader)
                return UriImage(uri!!)
            }

            override fun newArray(size: Int): Array<UriImage?> = arrayOfNulls(size)
        }

        @JvmField
        val ADAPTER = UriImageAdapter(0, UriImage::class.java)
    }

    class UriImageAdapter(version: Int, message: Class<UriImage>) :
        AbstractCoder<UriImage>(version, message) {
        /**
         * Only version 0 is accepted.
         */
        override fun accepts(version: Int): Boolean = version == 0

        @Throws(IOException::class)
        override fun read(source: Reader, version: Int): UriImage {
            // Read with readNonNullObject while write calls the serializer directly, so both must
            // agree on the URI_SERIALIZER format.
            val uri = source.readNonNullObject(Serializers.URI_SERIALIZER)
            return UriImage(uri)
        }

        @Throws(IOException::class)
        override fun write(obj: UriImage, target: DataOutput) {
            Serializers.URI_SERIALIZER.serialize(obj.uri, target)
        }
    }
}
