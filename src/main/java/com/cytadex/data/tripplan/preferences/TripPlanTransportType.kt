package com.cytadex.data.tripplan.preferences

import serialization.ObjectCoder

/**
 * A means of transport that a trip plan may use: the transit modes, then the personal and shared
 * vehicles.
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
         * Built from entries in declaration order, which is the stored format: new entries go at
         * the end.
         */
        @JvmField
        val Coder = TransportTypeCoder(TripPlanTransportType::class.java, entries.toTypedArray())
    }

    class TransportTypeCoder(c: Class<TripPlanTransportType>, es: Array<out Enum<*>>) : ObjectCoder<TripPlanTransportType>(c, es)
}
