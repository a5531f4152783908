/*
 * Lists three certainty levels for an arrival's real-time estimate, with a coder built over the
 * constants in declaration order.
 */
package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

enum class ArrivalCertainty {
    HIGH, MEDIUM, LOW;

    class ArrivalCertaintyCoder(type: Class<ArrivalCertainty>?, vararg constants: ArrivalCertainty) : ObjectCoder<ArrivalCertainty>(type, *constants)

    companion object {
        @JvmField val Coder = ArrivalCertaintyCoder(ArrivalCertainty::class.java, HIGH, MEDIUM, LOW)
    }
}
