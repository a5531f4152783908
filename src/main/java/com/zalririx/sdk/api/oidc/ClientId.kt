/*
 * Wraps an OIDC client ID; blank or whitespace-only values throw IllegalArgumentException on
 * construction.
 */
package com.zalririx.sdk.api.oidc

import kotlinx.serialization.Serializable

/**
 * OIDC client ID.
 */
@Serializable
data class ClientId(val value: String) {
    init {
        require(value.isNotBlank()) { "clientId must not be blank: '$value'" }
    }
}
