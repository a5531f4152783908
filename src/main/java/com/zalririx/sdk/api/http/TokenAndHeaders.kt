/*
 * Pairs an optional token with extra headers, rejecting at construction any header name that is
 * not a CustomHeader value.
 */
package com.zalririx.sdk.api.http

import com.zalririx.sdk.api.CustomHeader
import kotlinx.serialization.Serializable

@Serializable
data class TokenAndHeaders(val token: String? = null, val headers: Map<String, String> = emptyMap()) {

    init {
        val validHeaderNames = CustomHeader.values().map { it.headerValue }
        val notAllowedHeaderNames = headers.keys - validHeaderNames
        // Throws IllegalStateException listing the offending names; an empty header map always
        // passes.
        check(notAllowedHeaderNames.isEmpty()) {
            "Invalid header name(s) $notAllowedHeaderNames not in $validHeaderNames"
        }
    }

    companion object {
        val empty = TokenAndHeaders()
        const val tokenHeaderName = "accesstoken"
    }
}
