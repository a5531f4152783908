package com.cytadex.core.model.geo

import serialization.ObjectCoder

enum class LocationType {

    /** A city/town point location */
    CITY,

    /** A real world street/highway point location */
    STREET,

    /** A Point Of Interest */
    POI,

    /** A Public Transport stop */
    STOP,

    /** Some coordinate in the world */
    COORDINATE,

    /** Current location */
    CURRENT,

    /** Bicycle stop */
    BICYCLE_STOP,

    /** Represents a point location of an event that happens in one place and time */
    EVENT;

    companion object {
        /**
         * Coded by declaration order, so new constants must go at the end and existing ones must
         * not be reordered or removed.
         */
        @JvmField
        val Coder: LocationTypeCoder = LocationTypeCoder(LocationType::class.java, values())
    }

    class LocationTypeCoder(type: Class<LocationType>, values: Array<out Enum<*>>) :
            ObjectCoder<LocationType>(type, values)
}
