package com.cytadex.core.model.geo

import serialization.ObjectCoder

enum class LocationSourceType {

    /** The location was entered by the user into a location search box */
    LOCATION_SEARCH,

    /** The location was selected/dropped by the user's tap on a map */
    TAP_ON_MAP,

    /** The location was external to the app */
    EXTERNAL,

    /** The location was produced by the geocoder */
    GEOCODER,

    /** The location is the user's current location */
    USER_LOCATION;

    companion object {
        // Not the declaration order: EXTERNAL appears at two positions
        @JvmField
        val Coder: LocationSourceTypeCoder = LocationSourceTypeCoder(
                LocationSourceType::class.java,
                arrayOf(LOCATION_SEARCH, EXTERNAL, TAP_ON_MAP, EXTERNAL, GEOCODER, USER_LOCATION)
        )
    }

    class LocationSourceTypeCoder(type: Class<LocationSourceType>, values: Array<out Enum<*>>) :
            ObjectCoder<LocationSourceType>(type, values)
}
