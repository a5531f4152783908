/*
 * Defines the common shape of a leg's start or end point: an optional text label and a required
 * position. Type tags a location as implicit or explicit and has its own coder.
 */
package com.cytadex.data.tripplan.model.leg

import com.cytadex.commons.geo.LatLonE6
import serialization.ObjectCoder

interface LegLocation {
    abstract val description: String?
    abstract val location: LatLonE6

    /**
     * All implementations in this package hold this type as nullable, so a location may carry
     * neither value.
     */
    enum class Type {
        IMPLICIT,
        EXPLICIT;

        companion object {
            /**
             * Both constants are given to the coder, in declaration order.
             */
            @JvmField
            val Coder = LegLocationTypeCoder(Type::class.java, arrayOf(IMPLICIT, EXPLICIT))
        }
        class LegLocationTypeCoder(type: Class<Type>, constants: Array<Type>) : ObjectCoder<Type>(type, constants)
    }
}
