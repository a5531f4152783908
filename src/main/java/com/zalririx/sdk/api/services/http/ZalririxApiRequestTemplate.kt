/*
 * Holds the URL and header map that make up a built request.
 */
package com.zalririx.sdk.api.services.http

data class ZalririxApiRequestTemplate(
    val url: String,
    val headers: Map<String, String>,
)
