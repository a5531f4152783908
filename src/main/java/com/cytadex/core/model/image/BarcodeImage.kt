/*
 * Wraps a barcode id as a PersistentImage whose key is that id and whose tags are null, so
 * Image.equals treats two instances as equal when their ids are equal. The id is written as a
 * single string, both to a Parcel and through BarcodeImageCoder at version 0.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class BarcodeImage : PersistentImage {

    /** Id of the barcode */
    val imageId: String

    constructor(id: String) : super() {
        this.imageId = id
    }

    override fun describeContents(): Int = 0

    override fun getKey(): Any = imageId

    override fun getTypeName(): String = "BarcodeImage"

    override fun getTags(): Array<String>? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageId)
    }

    companion object {
        @JvmField
        val coder = BarcodeImageCoder(0, BarcodeImage::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeImage> = BarcodeImageCreator()
    }

    class BarcodeImageCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun read(source: Reader, version: Int): Any = BarcodeImage(source.readNonNullString())

        override fun write(obj: Any, target: DataOutput) {
            obj as BarcodeImage

            target.writeNonNullString(obj.imageId)
        }
    }

    class BarcodeImageCreator : Parcelable.Creator<BarcodeImage> {
        /**
         * A null string in the parcel makes !! throw a NullPointerException instead of building an
         * image with a null id.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeImage = BarcodeImage(parcel.readString()!!)

        override fun newArray(size: Int): Array<BarcodeImage?> = arrayOfNulls(size)
    }
}
