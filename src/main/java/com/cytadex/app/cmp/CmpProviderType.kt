/*
 * Lists the CMP provider kinds, each with a lowercase analytics label. CODER encodes them for
 * CmpManager's provider_type preference.
 */
package com.cytadex.app.cmp

import app.serialization.EnumValueCoder

enum class CmpProviderType(val analyticType: String) {
    UNDEFINED("undefined"),
    CYTADEX("cytadex"),
    GOOGLE("google");

    public companion object {
        @JvmField
        public val CODER: EnumValueCoder<CmpProviderType> =
            EnumValueCoder(CmpProviderType::class.java, *arrayOf(UNDEFINED, CYTADEX, GOOGLE))
    }
}
