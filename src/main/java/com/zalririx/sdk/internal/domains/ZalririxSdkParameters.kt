/*
 * An immutable settings bundle for the SDK: app domain, app name and server URL are required,
 * while headers, authorization style and station lookup have defaults.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle

data class ZalririxSdkParameters(
    val appDomain: AppDomain,
    val appName: AppName,
    val zalririxServerUrl: String,
    val customHeaders: Map<String, String> = emptyMap(),
    val authorizationStyle: AuthorizationStyle = PlainAuthorizationStyle(),
    val quickStartStationLookup: Boolean = true
) {
    companion object {
        /**
         * The server URL parameter has no default, so callers must pass this constant themselves.
         */
        const val DEFAULT_PROD_API_URL = "https://api.transit-sdk.example/"
    }
}
