/*
 * Lists the color roles as enum constants; Coder is an ObjectCoder built from values(), so it
 * receives every constant in declaration order.
 */
package com.cytadex.core.model.color

import serialization.ObjectCoder

enum class ColorRef {

    PRIMARY,

    SECONDARY,

    TERTIARY,

    GOOD,

    PROBLEM,

    CRITICAL,

    INFO,

    ON_SURFACE,

    ON_SURFACE_EMPHASIS_HIGH,

    ON_SURFACE_EMPHASIS_MEDIUM,

    ON_SURFACE_EMPHASIS_LOW,

    SURFACE_GOOD,

    SURFACE_PROBLEM,

    SURFACE_CRITICAL,

    SURFACE_INFO;

    companion object {

        @JvmField
        val Coder: ColorRefCoder = ColorRefCoder(ColorRef::class.java, values())
    }

    class ColorRefCoder(type: Class<ColorRef>, values: Array<ColorRef>) : ObjectCoder<ColorRef>(type, values)
}
