package com.cytadex.data.tripplan.preferences

import serialization.ObjectCoder

/**
 * The method by which the routes are identified when calculating the trip plan
 */
enum class TripPlanRouteType {
    /**
     * Find routes that require the least amount of walking.
     */
    LEAST_WALKING,

    /**
     * Find trips as fast as possible.
     */
    FASTEST,

    /**
     * Find trips with the least number of transfers.
     */
    LEAST_TRANSFERS,
    /**
     * The trailing semicolon is needed because the companion object follows the entries.
     */
    ;

    companion object {
        /**
         * Coder is built from entries in declaration order, so reordering or inserting entries may
         * change how stored values decode.
         */
        @JvmField
        val Coder = RouteTypeCoder(TripPlanRouteType::class.java, entries.toTypedArray())
    }

    class RouteTypeCoder : ObjectCoder<TripPlanRouteType> {

        constructor(c: Class<TripPlanRouteType>, es: Array<out Enum<*>>) : super(c, es)
    }
}
