package com.cytadex.data.tripplan.preferences

import serialization.ObjectCoder

/**
 * Represents the type of walking that is preferred in the trip plan
 */
enum class TripPlanWalkingType {
    /**
     * Slow walking preference.
     */
    SLOW_WALKING,

    /**
     * Maximum walking time in minutes.
     */
    MAX_WALKING_MINUTES;

    companion object {
        /**
         * Coder takes entries in declaration order; keep new entries at the end so stored values
         * keep their meaning.
         */
        @JvmField
        val Coder = WalkingTypeCoder(TripPlanWalkingType::class.java, entries.toTypedArray())
    }

    class WalkingTypeCoder : ObjectCoder<TripPlanWalkingType> {

        constructor(c: Class<TripPlanWalkingType>, es: Array<out Enum<*>>) : super(c, es)
    }
}
