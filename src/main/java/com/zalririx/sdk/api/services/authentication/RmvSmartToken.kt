package com.zalririx.sdk.api.services.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * RMV Smart token.
 */
@Serializable
data class RmvSmartToken private constructor(
    @SerialName("rmvSmartToken")
    val value: String,
) {
    /**
     * Rejects empty and whitespace-only strings by throwing IllegalArgumentException, so every
     * RmvSmartToken that exists holds a non-blank value. This check also runs when a token is
     * built through deserialization, because the serializer goes through the constructor, so
     * malformed input fails there rather than later.
     */
    init {
        require(value.isNotBlank())
    }

    /**
     * Returns the RMV Smart token string value.
     */
    fun value(): String = value

    /**
     * The constructor is private, so create is the only way in from code, and it applies the same
     * non-blank check as the init block.
     */
    companion object {
        /**
         * Creates a [RmvSmartToken] object from a [value].
         */
        @JvmStatic
        fun create(value: String): RmvSmartToken = RmvSmartToken(value)
    }
}
