package com.zalririx.sdk.api.http

/**
 * How the SDK authorizes its API calls; `type` names the style on the wire ("plain", "rotating",
 * "oidc").
 */
interface AuthorizationStyle {
    val type: String
}
