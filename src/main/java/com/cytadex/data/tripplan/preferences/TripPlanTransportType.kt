package com.cytadex.data.tripplan.preferences

import serialization.ObjectCoder

/**
 * A kind of transport a trip plan may use: the transit types in the order of their bits in
 * getTransportTypesMask, then the shared and personal vehicles.
 */
enum class TripPlanTransportType {
    TRAM,
    SUBWAY,
    TRAIN,
    BUS,
    FERRY,
    CABLE,
    GONDOLA,
    FUNICULAR,
    BICYCLE,
    SCOOTER,
    MOPED,
    CAR,
    PERSONAL_CAR,
    ;

    companion object {
        /**
         * Built from entries in declaration order, so stored values decode only while the order
         * stays.
         */
        @JvmField
        val Coder = TransportTypeCoder(TripPlanTransportType::class.java, entries.toTypedArray())
    }

    class TransportTypeCoder(c: Class<TripPlanTransportType>, es: Array<out Enum<*>>) : ObjectCoder<TripPlanTransportType>(c, es)
}
