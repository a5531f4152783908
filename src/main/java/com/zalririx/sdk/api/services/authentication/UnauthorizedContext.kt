/*
 * Offers the sign-in routes available while no user is signed in. Only the SMS route returns an
 * authenticator object; the SwissPass, RMV smart and OpenID Connect routes return nothing and
 * report only through the listener passed in.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/**
 * The ways to sign in while no user is signed in.
 */
interface UnauthorizedContext {
    fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator

    fun authenticateWithSwissPass(
        swissPassToken: SwissPassToken,
        language: Language,
        listener: SwissPassAuthenticator.Listener
    )

    fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    )

    /**
     * Unlike the other routes, takes no Language.
     */
    fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    )
}
