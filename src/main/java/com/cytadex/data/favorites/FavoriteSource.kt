/*
 * Lists where a favorite came from and exposes one shared coder, built over every constant, for
 * serializing the value.
 */
package com.cytadex.data.favorites

import serialization.ObjectCoder

enum class FavoriteSource {
    UNKNOWN,
    MANUAL,
    AUTOMATIC,
    ;

    class FavoriteSourceCoder(code: Class<FavoriteSource>, values: Array<FavoriteSource>) : ObjectCoder<FavoriteSource>(code, values)

    companion object {
        @JvmField
        val Coder: FavoriteSourceCoder = FavoriteSourceCoder(FavoriteSource::class.java, entries.toTypedArray())
    }
}
