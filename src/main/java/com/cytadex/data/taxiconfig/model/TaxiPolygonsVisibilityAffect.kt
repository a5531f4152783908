package com.cytadex.data.taxiconfig.model

import serialization.ObjectCoder

/**
 * Specify how the visibility of a polygon relates to it's containing area.
 */
enum class TaxiPolygonsVisibilityAffect {
    NONE,
    VISIBLE_INSIDE;

    companion object {
        /**
         * Encoding depends on the values() list; keep existing constants in place so stored
         * configurations still decode.
         */
        val CODER: ObjectCoder<TaxiPolygonsVisibilityAffect> =
            ObjectCoder(TaxiPolygonsVisibilityAffect::class.java, values())
    }
}
