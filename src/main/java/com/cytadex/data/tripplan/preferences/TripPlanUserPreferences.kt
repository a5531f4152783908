/*
 * Holds the user's trip plan preferences together with the coder that writes them to a binary
 * stream and reads them back. The coder writes sortType and routeType through their own coders,
 * then the suppressed transport types as a collection. Each remaining nullable field follows as a
 * presence boolean, with its value only when present. read consumes the same fields in the same
 * order, so a change to either method must be mirrored in the other.
 */
package com.cytadex.data.tripplan.preferences

import android.util.ArraySet
import com.cytadex.data.tripplan.full.TripPlanSection
import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

data class TripPlanUserPreferences(
    /**
     * The default sort type of the trip plan.
     */
    val sortType: TripPlanSection.SortType?,
    /**
     * The default trip planning route type.
     */
    val routeType: TripPlanRouteType?,
    /**
     * A set of transport types to be suppressed for the trip plan. This determines which transport
     * types are excluded when generating trip suggestions.
     */
    val suppressedTransportTypes: Set<TripPlanTransportType>,
    /**
     * Indicates whether slow walking mode is enabled.
     */
    val isSlowWalking: Boolean?,
    /**
     * The maximum number of walking minutes allowed for walking segments in the trip plan.
     */
    val maxWalkingMinutes: Int? = null,
    /**
     * Indicates whether the accessibility mode is enabled.
     */
    val isAccessible: Boolean?,
    /**
     * Indicates whether train assistance is on.
     */
    val isTrainAssistanceOn: Boolean? = null,
) {
    companion object {
        @JvmField
        val coder = TripPlanUserPreferencesCoder(0, TripPlanUserPreferences::class.java)
    }

    class TripPlanUserPreferencesCoder(i: Int, c: Class<TripPlanUserPreferences>) :
        AbstractCoder<TripPlanUserPreferences>(i, c) {

        /**
         * Any other version number is rejected, so the single layout read and written below is the
         * only one this coder handles.
         */
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        override fun read(source: Reader, version: Int): TripPlanUserPreferences? {

            val sortType = source.readObject<TripPlanSection.SortType>(TripPlanSection.SortType.Coder)

            val routeType =
                source.readObject<TripPlanRouteType>(TripPlanRouteType.Coder)

            // A size of -1 marks a missing collection and gives null, which the !! below turns
            // into a NullPointerException. Any other size is the count of entries read next.
            val suppressedTransportTypesSize = source.readInt()
            val suppressedTransportTypes =
                if (suppressedTransportTypesSize == -1) null else ArraySet<TripPlanTransportType>(suppressedTransportTypesSize).apply {
                    repeat(suppressedTransportTypesSize) {
                        // Entries are added to a set, so duplicates in the stream collapse into
                        // one.
                        add(TripPlanTransportType.Coder.read(source))
                    }
                }

            // One presence boolean comes first, and the value follows only when it is true. A
            // false flag yields null and reads nothing more for this field.
            val isSlowWalking = if (source.readBoolean()) source.readBoolean() else null

            // Here the flag is followed by an int, so the pair true, 20 gives 20 walking minutes.
            val maxWalkingMinutes = if (source.readBoolean()) source.readInt() else null

            val isAccessible = if (source.readBoolean()) source.readBoolean() else null

            val isTrainAssistanceOn = if (source.readBoolean()) source.readBoolean() else null


            // sortType and routeType may still be null here, and only the suppressed set is forced
            // to be present.
            return TripPlanUserPreferences(
                sortType = sortType,
                routeType = routeType,
                // the collection is required to be present
                suppressedTransportTypes = suppressedTransportTypes!!,
                isSlowWalking = isSlowWalking,
                maxWalkingMinutes = maxWalkingMinutes,
                isAccessible = isAccessible,
                isTrainAssistanceOn = isTrainAssistanceOn
            )
        }

        override fun write(
            obj: TripPlanUserPreferences,
            target: DataOutput
        ) {
            target.writeObject<TripPlanSection.SortType>(obj.sortType, TripPlanSection.SortType.Coder)

            target.writeObject<TripPlanRouteType>(obj.routeType, TripPlanRouteType.Coder)

            // read expects this to appear as an int size followed by that many
            // TripPlanTransportType entries.
            target.writeCollection(obj.suppressedTransportTypes, TripPlanTransportType.Coder)

            // Each nullable field from here on writes false when null, or true and then its value.
            // isSlowWalking false is written as true, false, which stays distinct from the single
            // false written for null.
            val isSlowWalking = obj.isSlowWalking
            if (isSlowWalking == null) {
                target.writeBoolean(false)
            } else {
                target.writeBoolean(true)
                target.writeBoolean(isSlowWalking)
            }

            val maxWalkingMinutes = obj.maxWalkingMinutes
            if (maxWalkingMinutes == null) {
                target.writeBoolean(false)
            } else {
                target.writeBoolean(true)
                target.writeInt(maxWalkingMinutes)
            }

            val isAccessible = obj.isAccessible
            if (isAccessible == null) {
                target.writeBoolean(false)
            } else {
                target.writeBoolean(true)
                target.writeBoolean(isAccessible)
            }

            // Written last, because read reads this field last.
            val isTrainAssistanceOn = obj.isTrainAssistanceOn
            if (isTrainAssistanceOn == null) {
                target.writeBoolean(false)
            } else {
                target.writeBoolean(true)
                target.writeBoolean(isTrainAssistanceOn)
            }
        }

    }
}
