/*
 * Lists the carpool attributes, currently a single constant, and exposes a coder built from that
 * list for serialization.
 */
package com.cytadex.data.tripplan.model.leg

import serialization.ObjectCoder

enum class CarpoolAttribute {
    INSTANT;

    companion object {
        /**
         * A constant added to the enum must also be added to this array, or it is not handed to
         * the coder.
         */
        @JvmField
        val Coder = CarpoolAttributeCoder(CarpoolAttribute::class.java, arrayOf(
                INSTANT
        ))
    }
    class CarpoolAttributeCoder(type: Class<CarpoolAttribute>, constants: Array<CarpoolAttribute>) : ObjectCoder<CarpoolAttribute>(type, constants)
}
