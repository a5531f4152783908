/*
 * Exchanges a subject token with the token service for an access token and reports the outcome to
 * a listener. validate signals onValidating at once, then, in a coroutine on the SDK scope, builds
 * the audience from the app domain, calls the token client and branches on its result. On success
 * the token is saved before onSuccess fires, so storage already holds it during the callback.
 */
package com.zalririx.sdk.internal.services.oidc

import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient.TokenResult
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.Audience
import com.zalririx.sdk.internal.utils.TokenStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubjectTokenValidatorImpl(
  private val sdkParameters: ZalririxSdkParameters,
  private val tokenStorage: TokenStorage,
  private val zalririxStsHttpAdapter: OpenIdConnectTokenClient,
  private val sdkScope: CoroutineScope,
  ) : SubjectTokenValidator {
  override fun validate(
    subjectToken: SubjectToken,
    deviceId: String,
    listener: TokenValidationListener,
  ) {
    // Runs before launch, so it always comes before onSuccess or onFailure.
    listener.onValidating(subjectToken)

    sdkScope.launch {
      // Build the audience for the STS
      val appDomain = sdkParameters.appDomain.value

      val audience = Audience(
        "https://aud.ticketing.example/${appDomain}"
      )

      val tokenResult = zalririxStsHttpAdapter.loginWithPassword(
        subjectToken,
        audience,
        subjectToken.idPHint,
        deviceId,
        clientId()
      )

      when (tokenResult) {
        // STS validated the subject token and provide an access token
        is TokenResult.TokenSuccess -> {
          tokenStorage.saveToken(tokenResult.response, tokenResult.response.expiresAt)
          listener.onSuccess(TokenExpiry(tokenResult.response.expiresAt))
        }

        // STS rejected the subject token
        is TokenResult.TokenFailure -> {
          // Storage is left untouched, and only the client's error reaches the listener.
          listener.onFailure(tokenResult.error)
        }
      }
    }
  }

  private fun clientId(): ClientId {
    // Requires an OpenIdConnectAuthorizationStyle. Any other style throws ClassCastException here,
    // inside the launched coroutine.
    val authorizationStyle = sdkParameters.authorizationStyle as OpenIdConnectAuthorizationStyle

    return authorizationStyle.clientId
  }

  companion object
}
