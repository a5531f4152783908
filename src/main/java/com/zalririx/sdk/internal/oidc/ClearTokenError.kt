package com.zalririx.sdk.internal.oidc

/**
 * Why the old token could not be cleared after the OpenID Connect migration.
 */
internal sealed class ClearTokenError(message: String) : Exception(message) {
    object MissingOldToken : ClearTokenError("No old authorization token is stored")
    object MissingOIDCSession : ClearTokenError("The session is not an OpenID Connect session")
}
