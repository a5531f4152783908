/*
 * Holds headers and the authorization style for requests; setHeaders replaces the whole header map
 * while holding the map's own lock.
 */
package com.zalririx.sdk.internal.adapters.https

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

class RequestConfig {

    val headers = mutableMapOf<String, String>()
    var authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle()

    fun setHeaders(headers: Map<String, String>) {
        synchronized(this.headers) {
            this.headers.clear()
            this.headers.putAll(headers)
        }
    }
}
