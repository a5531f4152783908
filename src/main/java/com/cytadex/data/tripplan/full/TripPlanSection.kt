/*
 * Defines one trip plan section with its type, optional sort order, display settings and optional
 * branding. It gives each of these two encodings: an Android Parcel form and a versioned form
 * through the serialization coders. In both forms the fields are written in a fixed order and read
 * back in that same order, so a field that is added, removed or reordered must change in the
 * writer and the reader together. Nullable fields carry their own presence information, and two
 * sections count as equal only by id.
 */
package com.cytadex.data.tripplan.full

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.core.model.image.ImagePair
import com.cytadex.core.model.image.ImageTypeRegistry
import com.cytadex.core.model.image.PersistentImage
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * Stores maxItemsToDisplay and collapseByGroupKey as given, with no range check here.
 */
data class TripPlanSection(
        val id: String,

        val type: SectionType,

        val sortType: SortType?,

        val text: String,

        val maxItemsToDisplay: Int,
        val collapseByGroupKey: Boolean,

        val branding: SectionBranding?,
) : Parcelable {
    enum class SectionType {
        UNSPECIFIED,
        SUGGESTED_ROUTES,
        CARPOOL,
        BICYCLE,
        BICYCLE_RENTAL,
        GO_GREEN,
        EVENTS,
        NO_GROUPING,
        FLEX_TIME;

        companion object {
            /**
             * Coder built from the constants returned by values(); it is used directly because the
             * type field is never null.
             */
            @JvmField val Coder = object : ObjectCoder<SectionType>(SectionType::class.java, values()) {}
        }
    }

    enum class SortType {
        NO_CLIENT_SORTING,
        PRICE,
        DURATION,
        EMISSION,
        LEAST_WALKING,
        LEAST_TRANSFERS,
        EARLIEST_DEPARTURE,
        EARLIEST_ARRIVAL;

        companion object {
            /**
             * Reached through readObject and writeObject because sortType is nullable.
             */
            @JvmField val Coder = object : ObjectCoder<SortType>(SortType::class.java, values()) {}
        }
    }

    // Sections are identified by their ID only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlanSection) return false
        // Only id is compared, so two sections with the same id but different text, type or
        // branding are equal and collapse into one entry in a set or a map key.
        return id == other.id
    }

    /**
     * Hashes id alone so the hash stays consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel layout is: id, type name, sortType marker and name, text, maxItemsToDisplay,
        // collapse flag, then branding marker and body. createFromParcel below must read exactly
        // this sequence.
        dest.writeString(id)
        dest.writeString(type.name)
        // A 0 or 1 marker comes before the optional sort type, so a null sortType writes only the
        // int 0 and no name.
        run {
            sortType
        }.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeString(text)
        dest.writeInt(maxItemsToDisplay)
        // The boolean is written as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (collapseByGroupKey) 1 else 0)
        // Branding uses the same 0/1 marker, and when branding is present its own fields are
        // written inline right after the 1.
        dest.run {
            branding
        }.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TripPlanSection> {
            override fun createFromParcel(source: Parcel): TripPlanSection =
                    TripPlanSection(
                            id = source.readString()!!,
                            type = SectionType.valueOf(source.readString()!!),
                            sortType = let {
                                if (source.readInt() == 0) null else it
                            }?.run {
                                SortType.valueOf(source.readString()!!)
                            },
                            text = source.readString()!!,
                            maxItemsToDisplay = source.readInt(),
                            collapseByGroupKey = source.readInt() != 0,
                            branding = let {
                                if (source.readInt() != 0) {
                                    SectionBranding.CREATOR.createFromParcel(source)
                                } else null
                            }
                    )

            override fun newArray(size: Int): Array<TripPlanSection?> = arrayOfNulls(size)
        }

        @JvmField val coder = TripPlanSectionCoder()
    }

    /**
     * Versioned coder for sections; it passes 0 to its base, and acceptsVersion returns false for
     * any other version.
     */
    class TripPlanSectionCoder : AbstractCoder<TripPlanSection>(0, TripPlanSection::class.java) {
        override fun acceptsVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * Reads the fields in the order write below emits them. sortType and branding come back
         * through readObject, matching the writeObject calls that take their nullable values.
         */
        override fun read(source: Reader, version: Int): TripPlanSection {
            val id = source.readNonNullString()
            val type = SectionType.Coder.read(source)
            val sortType = source.readObject(SortType.Coder)
            val text = source.readNonNullString()
            val maxItemsToDisplay = source.readInt()
            val collapseByGroupKey = source.readBoolean()
            val branding = source.readObject(SectionBranding.coder)
            return TripPlanSection(id, type, sortType, text, maxItemsToDisplay, collapseByGroupKey, branding)
        }

        override fun write(obj: TripPlanSection, target: DataOutput) {
            target.writeNonNullString(obj.id)
            SectionType.Coder.write(obj.type, target)
            target.writeObject(obj.sortType, SortType.Coder)
            target.writeNonNullString(obj.text)
            target.writeInt(obj.maxItemsToDisplay)
            target.writeBoolean(obj.collapseByGroupKey)
            target.writeObject(obj.branding, SectionBranding.coder)
        }
    }

    data class SectionBranding(
            val backgroundColorArgb: Int,
            val nameColorArgb: Int,
            val backdropImagePair: ImagePair?,
            val logo: PersistentImage?,
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes both colour ints, then the two optional images through writeParcelable, which
         * records a null for a missing image. CREATOR reads them back in this order using this
         * class's class loader.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(backgroundColorArgb)
            dest.writeInt(nameColorArgb)
            dest.writeParcelable(backdropImagePair, flags)
            dest.writeParcelable(logo, flags)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<SectionBranding> {
                override fun createFromParcel(source: Parcel): SectionBranding =
                        SectionBranding(
                                backgroundColorArgb = source.readInt(),
                                nameColorArgb = source.readInt(),
                                backdropImagePair = source.readParcelable(SectionBranding::class.java.classLoader),
                                logo = source.readParcelable(SectionBranding::class.java.classLoader)
                        )
                override fun newArray(size: Int): Array<SectionBranding?> = arrayOfNulls(size)
            }

            @JvmField val coder = SectionBrandingCoder()
        }

        class SectionBrandingCoder : AbstractCoder<SectionBranding>(0, SectionBranding::class.java) {
            override fun acceptsVersion(version: Int): Boolean {
                return version == 0
            }

            /**
             * Mirrors write: two colour ints, then the backdrop through ImagePair.coder and the
             * logo through ImageTypeRegistry.REGISTRY, and either image may be null.
             */
            override fun read(source: Reader, version: Int): SectionBranding {
                return SectionBranding(
                        backgroundColorArgb = source.readInt(),
                        nameColorArgb = source.readInt(),
                        backdropImagePair = source.readObject(ImagePair.coder) as ImagePair?,
                        logo = source.readObject(ImageTypeRegistry.REGISTRY),
                )
            }

            override fun write(obj: SectionBranding, target: DataOutput) {
                target.writeInt(obj.backgroundColorArgb)
                target.writeInt(obj.nameColorArgb)
                target.writeObject(obj.backdropImagePair, ImagePair.coder)
                target.writeObject(obj.logo, ImageTypeRegistry.REGISTRY)
            }
        }
    }
}
