/*
 * Holds the raw name and value of one query parameter; UrlQueryParams encodes them.
 */
package com.zalririx.sdk.api.services.http

data class UrlQueryParam(
    val name: String,
    val value: String,
)
