/*
 * Wraps a resource path; construction throws IllegalArgumentException if the value starts with
 * "/".
 */
package com.zalririx.sdk.api.services.http

data class ResourcePath(
    val value: String,
) {
    init {
        require(!value.startsWith("/")) {
            "Path $value should not start with /"
        }
    }
}
