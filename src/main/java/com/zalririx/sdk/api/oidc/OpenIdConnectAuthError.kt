/*
 * Models an OpenID Connect authentication failure as a typed error with a description and an
 * optional hint, built from the REST error model through fromRest. The raw error code becomes a
 * Type, and isCausingLogout splits the types into network and unknown errors, which return false,
 * and all the others, which return true.
 */
package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAuthErrorRest

data class OpenIdConnectAuthError(
        val type: Type,
        val description: String,
        val hint: String?,
) {
    fun isCausingLogout() =
            when (type) {
                Type.NETWORK_ERROR, Type.UNKNOWN_ERROR -> false
                Type.INVALID_SCOPE,
                Type.INVALID_REQUEST,
                Type.INVALID_CLIENT,
                Type.INVALID_GRANT,
                Type.UNAUTHORIZED_CLIENT,
                Type.UNSUPPORTED_GRANT_TYPE,
                Type.USER_BLOCKED,
                -> true
            }

    enum class Type(val rawValue: String) {
        INVALID_SCOPE("invalid_scope"),
        INVALID_REQUEST("invalid_request"),
        INVALID_CLIENT("invalid_client"),
        INVALID_GRANT("invalid_grant"),
        UNAUTHORIZED_CLIENT("unauthorized_client"),
        UNSUPPORTED_GRANT_TYPE("unsupported_grant_type"),
        USER_BLOCKED("user_blocked"),
        NETWORK_ERROR("network_error"),
        UNKNOWN_ERROR("unknown_error"),
        ;

        companion object {
            /**
             * Matches on the enum name, not rawValue. For example, "invalid_grant" is uppercased
             * to INVALID_GRANT. A code with no matching constant throws IllegalArgumentException.
             */
            fun of(rawValue: String): Type = Type.valueOf(rawValue.uppercase())
        }
    }

    companion object {

        /**
         * The exception from Type.of passes through unchanged when the REST error code is not a
         * known type.
         */
        fun fromRest(restError: OpenIdConnectAuthErrorRest) = OpenIdConnectAuthError(
                Type.of(restError.error),
                restError.description,
                restError.hint
        )
    }
}
