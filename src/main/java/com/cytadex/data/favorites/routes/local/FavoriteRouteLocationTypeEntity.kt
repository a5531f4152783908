/*
 * Storage copy of FavoriteRouteLocationType, paired with an ObjectCoder for serializing its
 * values.
 */
package com.cytadex.data.favorites.routes.local

import serialization.ObjectCoder

enum class FavoriteRouteLocationTypeEntity {
    IMPLICIT,
    EXPLICIT,
    ;

    internal class FavoriteRouteLocationTypeCoder(c: Class<*>, es: Array<Enum<*>>) : ObjectCoder<FavoriteRouteLocationTypeEntity>(c, es)

    internal companion object {
        /**
         * Any new constant must also be added to the array handed to this coder.
         */
        @JvmField
        val Coder = FavoriteRouteLocationTypeCoder(
            FavoriteRouteLocationTypeEntity::class.java,
            arrayOf(IMPLICIT, EXPLICIT)
        )
    }
}
