/*
 * Holds an info box's optional icon, background color scheme, title and subtitle, and moves it
 * between processes in two ways. As a Parcelable, writeToParcel and InfoBoxDataCreator write and
 * read the same four fields in the same order. Through CODER, InfoBoxDataCoder writes and reads a
 * version-0 body field by field. It hands the icon to the shared image coder and the color to
 * ColorScheme.CODER. Equality and hashing cover all four fields, so the two stay consistent.
 */
package com.cytadex.util

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.image.ImageCoders
import com.cytadex.image.model.Image
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.VersionedSerializer

class InfoBoxData(
    val icon: Image?,
    val backgroundColor: ColorScheme,
    val title: String?,
    val subtitle: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoBoxData) return false

        if (icon != other.icon) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash, where a null icon, title or subtitle adds 0, so objects
     * that are equal by equals always hash the same.
     */
    override fun hashCode(): Int {
        var result = icon?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    override fun toString(): String = "InfoBoxData(icon=$icon, title=$title, subtitle=$subtitle, backgroundColor=$backgroundColor)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(icon, flags)
        dest.writeString(title)
        dest.writeString(subtitle)
        // The color is sent as its name string, and createFromParcel rebuilds it with
        // ColorScheme.valueOf, so the name written here must stay one that valueOf accepts.
        dest.writeString(backgroundColor.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoBoxData> = InfoBoxDataCreator()

        @JvmField
        val CODER = InfoBoxDataCoder(0, InfoBoxData::class.java)
    }

    class InfoBoxDataCoder(version: Int, type: Class<InfoBoxData>) : VersionedSerializer<InfoBoxData>(version, type) {

        /**
         * Only body version 0 is accepted, the same version CODER is built with.
         */
        override fun isSupportedVersion(version: Int) = version == 0

        override fun readBody(source: DataReader, version: Int): InfoBoxData {
            // The icon may be absent, so it is read through readNullable to match writeNullable in
            // writeBody.
            val icon = source.readNullable(ImageCoders.getInstance().imageCoder)
            val title = source.readString()
            val subtitle = source.readString()
            // The color is read through ColorScheme.CODER, matching how writeBody writes it.
            val color = ColorScheme.CODER.read(source)
            return InfoBoxData(icon, color!!, title, subtitle)
        }

        override fun writeBody(obj: InfoBoxData, target: DataWriter) {
            target.writeNullable(obj.icon, ImageCoders.getInstance().imageCoder)
            target.writeString(obj.title)
            target.writeString(obj.subtitle)
            // Written through ColorScheme.CODER.write, and readBody reads it with
            // ColorScheme.CODER.read; both sides must stay compatible.
            ColorScheme.CODER.write(obj.backgroundColor, target)
        }
    }

    class InfoBoxDataCreator : Parcelable.Creator<InfoBoxData> {
        override fun createFromParcel(parcel: Parcel): InfoBoxData {
            // Reads in the order writeToParcel writes: icon, title, subtitle, then color name.
            // Reading out of order would shift every field.
            val icon = parcel.readParcelable<Image?>(InfoBoxData::class.java.classLoader)
            val title = parcel.readString()
            val subtitle = parcel.readString()
            val color = ColorScheme.valueOf(parcel.readString()!!)
            return InfoBoxData(icon, color, title, subtitle)
        }

        override fun newArray(size: Int): Array<InfoBoxData?> {
            return arrayOfNulls(size)
        }
    }
}
