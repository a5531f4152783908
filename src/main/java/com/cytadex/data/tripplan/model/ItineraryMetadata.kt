/*
 * Carries summary data about one itinerary, such as its section, grouping, fare, paging flags,
 * accessibility, emission level and server-supplied identifiers, and serializes it with a
 * versioned binary coder. equals and hashCode cover all eleven properties, so two instances match
 * only when every field matches. The coder writes the fields in constructor order and reads them
 * back in the same order, accepting only version 0. Nullable strings and nullable nested objects
 * have their own write and read calls.
 */
package com.cytadex.data.tripplan.model

import com.cytadex.util.CurrencyAmount
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.ObjectCoder
import serialization.Reader

/**
 * Lightweight metadata for an itinerary.
 */
public class ItineraryMetadata(
    val sectionId: String,
    val groupType: GroupType,
    val groupKey: String?,
    val fare: CurrencyAmount?,
    val hasPrev: Boolean,
    val hasNext: Boolean,
    val isWheelchairAccessible: Boolean,
    val emissionLevel: EmissionLevel?,
    val serverContext: String?,
    /**
     * The preferred ID for this itinerary, or null if there isn't one.
     */
    val preferredId: String?,
    /**
     * `true` if this itinerary is relevant for real time requests.
     * `false` otherwise.
     */
    val isRelevantForRealTime: Boolean,
) {
    public enum class GroupType {
        NONE,
        NO_GROUPING,
        LINE_GROUPING,
        STOP_GROUPING;

        class GroupTypeCoder(type: Class<GroupType>, values: Array<GroupType>) : ObjectCoder<GroupType>(type, values)

        companion object {
            /**
             * The array lists all four constants in declaration order and is the set of values the
             * coder is built with.
             */
            val Coder = GroupTypeCoder(GroupType::class.java, arrayOf(
                NONE,
                NO_GROUPING,
                LINE_GROUPING,
                STOP_GROUPING,
            ))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryMetadata) return false

        if (sectionId != other.sectionId) return false
        if (groupType != other.groupType) return false
        if (groupKey != other.groupKey) return false
        if (fare != other.fare) return false
        if (hasPrev != other.hasPrev) return false
        if (hasNext != other.hasNext) return false
        if (isWheelchairAccessible != other.isWheelchairAccessible) return false
        if (emissionLevel != other.emissionLevel) return false
        if (serverContext != other.serverContext) return false
        if (preferredId != other.preferredId) return false
        if (isRelevantForRealTime != other.isRelevantForRealTime) return false

        return true
    }

    /**
     * Each property is folded in as result = 31 * result + hash, with null contributing 0. For
     * example, a running value of 2 followed by a hash of 5 gives 67.
     */
    override fun hashCode(): Int {
        var result = sectionId.hashCode()
        result = 31 * result + groupType.hashCode()
        result = 31 * result + (groupKey?.hashCode() ?: 0)
        result = 31 * result + (fare?.hashCode() ?: 0)
        result = 31 * result + hasPrev.hashCode()
        result = 31 * result + hasNext.hashCode()
        result = 31 * result + isWheelchairAccessible.hashCode()
        result = 31 * result + (emissionLevel?.hashCode() ?: 0)
        result = 31 * result + (serverContext?.hashCode() ?: 0)
        result = 31 * result + (preferredId?.hashCode() ?: 0)
        result = 31 * result + isRelevantForRealTime.hashCode()
        return result
    }

    /**
     * Null properties are appended as the text null.
     */
    override fun toString(): String = buildString {
        append("ItineraryMetadata(")
        append("sectionId=")
        append(sectionId)
        append(", groupType=")
        append(groupType)
        append(", groupKey=")
        append(groupKey)
        append(", fare=")
        append(fare)
        append(", hasPrev=")
        append(hasPrev)
        append(", hasNext=")
        append(hasNext)
        append(", isWheelchairAccessible=")
        append(isWheelchairAccessible)
        append(", emissionLevel=")
        append(emissionLevel)
        append(", serverContext=")
        append(serverContext)
        append(", preferredId=")
        append(preferredId)
        append(", isRelevantForRealTime=")
        append(isRelevantForRealTime)
        append(")")
    }

    public companion object {
        /**
         * The coder is created with version 0, the only version isVersionSupported accepts.
         */
        val CODER: ItineraryMetadataCoder = ItineraryMetadataCoder(0, ItineraryMetadata::class.java)
    }

    class ItineraryMetadataCoder internal constructor(version: Int, type: Class<out ItineraryMetadata>) : AbstractCoder<ItineraryMetadata>(version, type) {
        /**
         * The write order is the wire format and must stay identical to the read order in
         * readData, because no field names are written and fields are read by position.
         */
        override fun writeData(obj: ItineraryMetadata, target: DataOutput) {
            target.writeString(obj.sectionId)
            // groupType is non-null and goes through the enum's coder directly, unlike the
            // nullable fields that follow.
            GroupType.Coder.write(obj.groupType, target)
            target.writeNullableString(obj.groupKey)
            // fare and emissionLevel may be null and are written with writeObject and their own
            // coders, which readObject mirrors on the read side.
            target.writeObject(obj.fare, CurrencyAmount.CODER)
            target.writeBoolean(obj.hasPrev)
            target.writeBoolean(obj.hasNext)
            target.writeBoolean(obj.isWheelchairAccessible)
            target.writeObject(obj.emissionLevel, EmissionLevel.CODER)
            target.writeNullableString(obj.serverContext)
            target.writeNullableString(obj.preferredId)
            target.writeBoolean(obj.isRelevantForRealTime)
        }

        override fun isVersionSupported(version: Int): Boolean {
            return version == 0
        }

        /**
         * A stream that holds fewer or differently ordered fields than writeData produced is read
         * out of alignment, so any new field needs matching positions in both methods.
         */
        override fun readData(source: Reader, version: Int): ItineraryMetadata {
            val sectionId = source.readNonNullString()
            val groupType = GroupType.Coder.read(source)
            // groupKey, serverContext and preferredId use readNullableString to match
            // writeNullableString, while sectionId is read as non-null.
            val groupKey = source.readNullableString()
            val fare = source.readObject(CurrencyAmount.CODER)
            val hasPrev = source.readBoolean()
            val hasNext = source.readBoolean()
            val isWheelchairAccessible = source.readBoolean()
            val emissionLevel = source.readObject(EmissionLevel.CODER)
            val serverContext = source.readNullableString()
            val preferredId = source.readNullableString()
            val isRelevantForRealTime = source.readBoolean()

            return ItineraryMetadata(
                sectionId,
                groupType,
                groupKey,
                fare,
                hasPrev,
                hasNext,
                isWheelchairAccessible,
                emissionLevel,
                serverContext,
                preferredId,
                isRelevantForRealTime,
            )
        }
    }
}
