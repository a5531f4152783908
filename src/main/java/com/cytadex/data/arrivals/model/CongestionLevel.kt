package com.cytadex.data.arrivals.model

import serialization.ObjectCoder

/**
 * How full a vehicle or a stop is, from empty to packed, as the arrivals report it.
 */
enum class CongestionLevel {
    EMPTY, FEW, LOW, MED, HIGH, FULL, PACKED;

    companion object {
        @JvmField val Coder = ObjectCoder(CongestionLevel::class.java, EMPTY, FEW, LOW, MED, HIGH, FULL, PACKED)
    }
}
