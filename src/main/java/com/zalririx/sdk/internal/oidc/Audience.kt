/*
 * Wraps an audience string, rejecting blank values at construction.
 */
package com.zalririx.sdk.internal.oidc

internal data class Audience(
    val value: String,
) {
    init {
        require(value.isNotBlank()) { "audience must not be blank: '$value'" }
    }
}
