package com.zalririx.sdk.api.oidc

import com.zalririx.sdk.api.Session

/**
 * A [Session] whose user is authorized through OpenID Connect.
 */
interface OpenIdConnectSession : Session
