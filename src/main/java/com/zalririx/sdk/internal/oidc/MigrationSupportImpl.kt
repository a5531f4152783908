/*
 * Moves a stored legacy user token over to OpenID Connect. prepareTokenToOpenIDConnectMigration
 * reads that token and the device ID, exchanges them at the STS in a coroutine on sdkScope, and
 * writes a successful response to oidcTokenStorage. clearOldTokenFollowingMigration is the
 * follow-up step: it removes the legacy token from uatTokenStorage, but only when the injected
 * session is an OpenIdConnectSession.
 */
package com.zalririx.sdk.internal.oidc

import android.util.Log
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitOpenIdConnectTokenClient
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.utils.IdentifiedItem
import com.zalririx.sdk.internal.utils.OpenIdTokenStorage
import com.zalririx.sdk.internal.utils.TokenStorage
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit

/**
 * This class is used to migrate the user to the OpenID Connect protocol. It will fetch an access token from the STS
 * server using the user authorization token and the device ID.
 */
internal class MigrationSupportImpl(
    private val sdkParameters: ZalririxSdkParameters,
    private val uatTokenStorage: TokenStorage,
    private val oidcTokenStorage: OpenIdTokenStorage,
    private val deviceIdRepository: IdentifiedItem,
    private val stsRetrofit: Retrofit,
    private val session: Session,
    private val sdkScope: CoroutineScope,
    ) : OpenIDConnectMigrationSupport {
    companion object {
        private const val TAG = "OpenIDConnectMigrationSupport"
        private val tag: String get() = TAG
    }

    /**
     * A missing old token yields MissingOldToken before the session type is checked.
     */
    override fun clearOldTokenFollowingMigration(): Result<Unit> =
        uatTokenStorage.loadToken()?.let {
            if (session is OpenIdConnectSession) {
                uatTokenStorage.clearToken(notifyListeners = false)
                Result.success(Unit)
            } else {
                Result.failure(ClearTokenError.MissingOIDCSession)
            }
        } ?: Result.failure(ClearTokenError.MissingOldToken)

    /**
     * Returns silently, starting no request, when there is no stored token, the token has no
     * value, or there is no device ID.
     */
    override fun prepareTokenToOpenIDConnectMigration(clientId: ClientId, url: URL?) {
        val token = uatTokenStorage.loadToken() as UserAuthorizationToken? ?: return
        val tokenValue = token.value() ?: return
        val deviceId = deviceIdRepository.id ?: return

        // Allow overriding the STS base URL by recreating Retrofit with a dynamic base URL
        val effectiveStsRetrofit = url?.let { overriddenUrl ->
            stsRetrofit.newBuilder()
                .baseUrl(overriddenUrl.toString().toHttpUrl())
                .build()
        } ?: stsRetrofit
        // Built on each call, so an overridden URL affects only this exchange and leaves the
        // injected Retrofit unchanged.
        val openIdConnectTokenClient = RetrofitOpenIdConnectTokenClient(effectiveStsRetrofit)

        // The legacy token value is presented to the STS as an access token.
        val subjectToken =
            SubjectToken(tokenValue, SubjectToken.Type.ACCESS_TOKEN, IdPHint("zalririx"))

        // Fire-and-forget: this method returns before any token is written, and the outcome shows
        // only in storage or the log.
        sdkScope.launch {
            // The app domain value follows a fixed non-empty prefix, so Audience's non-blank check
            // always passes here.
            val audience = Audience(value = "https://aud.example/${sdkParameters.appDomain.value}")
            when (val result = openIdConnectTokenClient.loginWithPassword(
                token = subjectToken,
                audience = audience,
                hint = subjectToken.idPHint,
                deviceId = deviceId,
                clientId = clientId
            )) {
                is OpenIdConnectTokenClient.TokenResult.TokenSuccess -> {
                    oidcTokenStorage.writePreferences(result.response)
                }
                is OpenIdConnectTokenClient.TokenResult.TokenFailure -> {
                    // A failure is only logged and not retried, and the legacy token stays stored.
                    Log.w(tag, "validateToken failure: ${result.error.description}")
                }
            }

        }
    }
}
