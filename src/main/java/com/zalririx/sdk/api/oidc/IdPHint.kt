/*
 * Wraps an IdP hint string; blank or whitespace-only values throw IllegalArgumentException.
 */
package com.zalririx.sdk.api.oidc

data class IdPHint(val value: String) {
    init {
        require(value.isNotBlank()) { "idPHint must not be blank: '$value'" }
    }
}
