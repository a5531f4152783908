package com.zalririx.sdk.api.domains.user

import com.zalririx.sdk.internal.utils.Preconditions2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the API authorization token.
 */
@Serializable
data class UserAuthorizationToken private constructor(
    @SerialName("token")
    private val value: String
) : ZalririxAuthorizationToken {

    override fun value(): String = value

    /**
     * Runs for every construction, so no instance made through create can hold an empty token
     * value.
     */
    init {
        Preconditions2.checkNotEmpty(value)
    }

    /**
     * The constructor is private, so this factory is the only way callers outside the class build
     * a token.
     */
    companion object {
        /**
         * Creates a new instance of `UserAuthorizationToken`.
         *
         * @param value The value of the authorization token.
         */
        @JvmStatic
        fun create(value: String) = UserAuthorizationToken(value)
    }
}
