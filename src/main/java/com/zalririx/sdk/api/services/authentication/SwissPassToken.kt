/*
 * Wraps a token string serialized under the key swissPassToken; the private constructor routes
 * callers through create, and the init check on the value runs for every instance.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.utils.Preconditions2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SwissPassToken private constructor(
    @SerialName("swissPassToken")
    val value: String // SwissPass token value
) {

    init {
        Preconditions2.checkNotEmpty(value)
    }

    fun value(): String = value

    companion object {

        @JvmStatic
        fun create(
            value: String
                ): SwissPassToken {
            return SwissPassToken(value)
        }

    }
}
