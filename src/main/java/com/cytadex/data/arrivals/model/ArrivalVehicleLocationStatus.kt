/*
 * Lists whether a vehicle sits on its route shape, off it, or has not started its trip, with a
 * coder built over all three constants.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class ArrivalVehicleLocationStatus {
    ON_SHAPE,
    OUT_OF_SHAPE,
    TRIP_NOT_STARTED;

    class ArrivalVehicleLocationStatusCoder(type: Class<ArrivalVehicleLocationStatus>?, vararg constants: ArrivalVehicleLocationStatus) : ObjectCoder<ArrivalVehicleLocationStatus>(
        type, *constants
    )

    companion object {
        @JvmField val Coder = ArrivalVehicleLocationStatusCoder(
            ArrivalVehicleLocationStatus::class.java,
            ON_SHAPE, OUT_OF_SHAPE, TRIP_NOT_STARTED
        )
    }
}
