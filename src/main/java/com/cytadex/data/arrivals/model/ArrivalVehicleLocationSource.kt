/*
 * Lists where a vehicle position comes from, either provider GPS or an estimate at high, medium or
 * low confidence, with a coder built over all four constants.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class ArrivalVehicleLocationSource {
    PROVIDER_GPS,
    ESTIMATION_HIGH,
    ESTIMATION_MED,
    ESTIMATION_LOW;

    class ArrivalVehicleLocationSourceCoder(type: Class<ArrivalVehicleLocationSource>?, vararg constants: ArrivalVehicleLocationSource) : ObjectCoder<ArrivalVehicleLocationSource>(
        type, *constants
    )

    companion object {
        @JvmField val Coder = ArrivalVehicleLocationSourceCoder(
            ArrivalVehicleLocationSource::class.java,
            PROVIDER_GPS, ESTIMATION_HIGH, ESTIMATION_MED, ESTIMATION_LOW
        )
    }
}
