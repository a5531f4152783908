/*
 * Lists four location sources, one GPS and three estimation levels, with an EnumValueCoder built
 * from all four in declaration order.
 */
package com.cytadex.util.time

import app.serialization.EnumValueCoder

/**
 * True Source type of location.
 */
enum class VehicleLocationSource {
    PROVIDER_GPS,
    ESTIMATION_HIGH,
    ESTIMATION_MED,
    ESTIMATION_LOW;

    companion object {
        @JvmField
        val CODER = EnumValueCoder(VehicleLocationSource::class.java, PROVIDER_GPS, ESTIMATION_HIGH, ESTIMATION_MED, ESTIMATION_LOW)
    }
}
