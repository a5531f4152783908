/*
 * Exposes the sign-in flows that are available before any user is authenticated. It shares one
 * user-creation adapter, device id and token storage across all of them. The SMS flow returns an
 * authenticator object that the caller keeps. The SwissPass and RmvSmart flows construct an
 * authenticator and discard it, so their outcome is reported only through the supplied listener.
 * OpenID Connect is delegated to the subject-token validator along with the device id.
 */
package com.zalririx.sdk.internal.services.authentication

import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.authentication.RmvSmartAuthenticator
import com.zalririx.sdk.api.services.authentication.RmvSmartToken
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassAuthenticator
import com.zalririx.sdk.api.services.authentication.SwissPassToken
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter
import com.zalririx.sdk.internal.services.oidc.SubjectTokenValidator
import com.zalririx.sdk.internal.utils.TokenStorage

class UnauthorizedContextImpl(
    private val anonymousHttpAdapter: UserCreationAdapter,
    private val deviceId: String,
    private val tokenStorage: TokenStorage,
    private val openIdConnectAuthenticator: SubjectTokenValidator
) : UnauthorizedContext {

    /**
     * Returns a new authenticator on every call, so each phone number or retry gets its own
     * instance with separate state.
     */
    override fun getSmsAuthenticator(
        phoneNumber: SmsAuthenticator.PhoneNumber,
        language: Language,
        listener: SmsAuthenticator.Listener
    ): SmsAuthenticator {
        return SmsAuthenticatorImpl(
            phoneNumber,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage,
            true,
            language
        )
    }

    /**
     * The created instance is not returned; its constructor starts the request, and the listener
     * is the only channel for progress and results.
     */
    override fun authenticateWithSwissPass(
        swissPassToken: SwissPassToken,
        language: Language,
        listener: SwissPassAuthenticator.Listener
    ) {
        SwissPassAuthenticatorImpl(
            swissPassToken,
            language,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage
        )
    }

    override fun authenticateWithRmvSmart(
        rmvSmartToken: RmvSmartToken,
        language: Language,
        listener: RmvSmartAuthenticator.Listener
    ) {
        RmvSmartAuthenticatorImpl(
            rmvSmartToken,
            language,
            listener,
            anonymousHttpAdapter,
            deviceId,
            tokenStorage
        )
    }

    /**
     * The device id is passed through so the validation request carries the same installation
     * identity as the other flows.
     */
    override fun authenticateWithOpenIdConnect(
        subjectToken: SubjectToken,
        tokenValidationListener: TokenValidationListener
    ) {
        openIdConnectAuthenticator.validate(subjectToken, deviceId, tokenValidationListener)
    }
}
