/*
 * Lists three vehicle statuses and exposes an EnumValueCoder given all three constants in
 * declaration order.
 */
package com.cytadex.util.time

import app.serialization.EnumValueCoder

/**
 * Represents the status of a vehicle.
 */
enum class VehicleStatus {
    ON_SHAPE,
    OUT_OF_SHAPE,
    TRIP_NOT_STARTED;

    companion object {
        @JvmField
        val CODER = EnumValueCoder(VehicleStatus::class.java, ON_SHAPE, OUT_OF_SHAPE, TRIP_NOT_STARTED)
    }
}
