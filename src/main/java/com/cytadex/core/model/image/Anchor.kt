/*
 * Holds an anchor point inside an image as two fractions and carries it in two formats: an Android
 * Parcel through AnchorCreator, and the serialization library through AnchorCoder. Both formats
 * write x and then y as floats and read them back in that order. Both rebuild the value through
 * the constructor, so the init checks also run on every decoded anchor.
 */
package com.cytadex.core.model.image

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.core.common.util.Preconditions2
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class Anchor(
        /** A fraction between 0 (left border) and 1 (right border) that represents the horizontal position of this anchor */
        val x: Float,
        /** A fraction between 0 (top border) and 1 (bottom border) that represents the vertical position of this anchor */
        val y: Float
) : Parcelable {

    init {
        Preconditions2.checkFraction(x, "x")
        Preconditions2.checkFraction(y, "y")
    }

    override fun describeContents(): Int = 0

    /**
     * Floats are compared with compareTo rather than ==, so NaN equals NaN and 0.0f differs from
     * -0.0f, which matches the Float.hashCode used below.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Anchor -> false
        else -> x.compareTo(other.x) == 0 && y.compareTo(other.y) == 0
    }

    override fun hashCode(): Int = 31 * x.hashCode() + y.hashCode()

    override fun toString(): String = "Anchor(x=$x, y=$y)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    companion object {

        @JvmField
        val coder: AnchorCoder = AnchorCoder(0, Anchor::class.java)

        @JvmField
        val CREATOR: Parcelable.Creator<Anchor> = AnchorCreator()
    }

    /**
     * Accepts only version 0, and read ignores its version argument.
     */
    class AnchorCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {

        override fun isVersionSupported(version: Int): Boolean = version == 0

        override fun read(source: Reader, version: Int): Any {
            val x = source.readFloat()
            val y = source.readFloat()
            return Anchor(x, y)
        }

        override fun write(obj: Any, target: DataOutput) {
            obj as Anchor

            target.writeFloat(obj.x)
            target.writeFloat(obj.y)
        }
    }

    class AnchorCreator: Parcelable.Creator<Anchor> {
        /**
         * Named arguments are evaluated in the order they are written, so x is read before y,
         * matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Anchor =
                Anchor(
                        x = parcel.readFloat(),
                        y = parcel.readFloat()
                )

        override fun newArray(size: Int): Array<Anchor?> = arrayOfNulls(size)
    }
}
