/*
 * Geography states, each pairing an integer mode with a display label that toString returns; CODER
 * is built from every entry, in declaration order.
 */
package com.cytadex.app.ads

import app.serialization.EnumValueCoder

enum class CmpGeographyState(val mode: Int, val label: String) {
    REGULATED_US_STATE(3, "Regulated US State"), EU_COUNTRIES(1, "EU Countries"), OTHER(4, "Other"), DISABLED(0, "Disabled");

    override fun toString(): String {
        return label;
    }

    companion object {
        @JvmField
        val CODER = EnumValueCoder(CmpGeographyState::class.java, *entries.toTypedArray());
    }
}
