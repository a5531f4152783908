/*
 * Enumerates the kinds of carpool offer and exposes a coder built from every constant, listed in
 * declaration order.
 */
package com.cytadex.data.tripplan.model.leg

import serialization.ObjectCoder

enum class CarpoolType {
    ANONYMOUS,
    SINGLE_DRIVER,
    NEARBY_DRIVERS;

    companion object {
        /**
         * This array must grow with the enum; a constant missing here is not given to the coder.
         */
        @JvmField
        val Coder = CarpoolTypeCoder(CarpoolType::class.java, arrayOf(
                ANONYMOUS,
                SINGLE_DRIVER,
                NEARBY_DRIVERS
        ))
    }
    class CarpoolTypeCoder(type: Class<CarpoolType>, constants: Array<CarpoolType>) : ObjectCoder<CarpoolType>(type, constants)
}
