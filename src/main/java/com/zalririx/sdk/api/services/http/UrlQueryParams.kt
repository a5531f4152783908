/*
 * Renders an ordered list of query parameters as a URL query string.
 */
package com.zalririx.sdk.api.services.http

import java.net.URLEncoder

data class UrlQueryParams(
    val queryParams: List<UrlQueryParam>,
) {
    fun toQueryString(): String {
        // An empty list yields "", never a bare "?".
        return if (queryParams.isEmpty()) {
            ""
        } else {
            // Names and values are form-encoded in UTF-8, so [a b=1, c=&] becomes "?a+b=1&c=%26".
            queryParams.joinToString(
                separator = "&",
                prefix = "?",
                transform = {
                    "${URLEncoder.encode(it.name, "UTF-8")}=${
                        URLEncoder.encode(
                            it.value,
                            "UTF-8"
                        )
                    }"
                }
            )
        }
    }
}
