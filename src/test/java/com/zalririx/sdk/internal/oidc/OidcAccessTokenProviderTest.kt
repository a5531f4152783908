/*
 * Checks how the access token provider handles a stored token that has already expired. It posts a
 * refresh to a local JsonServer, which answers with the body and status a test sets and keeps each
 * request it receives. A successful answer replaces the stored token and yields the new one. A
 * rejected one clears storage but still yields the old token. Each test builds a fresh provider
 * over the same preference-backed storage, so the stored token is what links the setup, the
 * provider and the assertions.
 */
package com.zalririx.sdk.internal.oidc

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.adapters.https.adapters.RetrofitOpenIdConnectTokenClient
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.OpenIdTokenStorage
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import standin.JsonServer

/** An expired sign-in token refreshed against a small token server on this machine. */
@RunWith(RobolectricTestRunner::class)
class OidcAccessTokenProviderTest {
    /**
     * Each request is kept as its URL-decoded form body, so the assertions can look for plain
     * pairs such as refresh_token=r-1.
     */
    private val server = JsonServer { exchange ->
        URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private val storage = OpenIdTokenStorage(SharedPreferencesProvider {
        RuntimeEnvironment.getApplication().getSharedPreferences("oidc-test", 0)
    })

    /**
     * Stores a token that expired at epoch millisecond 1000, long before the test runs, so the
     * first getAccessToken call has to refresh it. The client id client-1 set below is what the
     * refresh request must carry.
     */
    private fun providerWithExpiredToken(): OidcAccessTokenProvider {
        val expired = OpenIdConnectAccessToken("old", Instant.ofEpochMilli(1_000), "r-1", "openid", "Bearer")
        storage.saveToken(expired, expired.expiresAt)
        val url = server.url
        val sts = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        val parameters = ZalririxSdkParameters(
            AppDomain.of("test"), AppName.of("Test"), url,
            authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("client-1")),
        )
        return OidcAccessTokenProvider(
            storage, RetrofitOpenIdConnectTokenClient(sts), parameters, OidcClient(), CoroutineScope(Dispatchers.IO)
        )
    }

    @Test
    fun anExpiredTokenIsRefreshedWithItsRefreshTokenAndTheNewOneIsStored() {
        server.body = """{"access_token":"new","expires_in":3600,"refresh_token":"r-2","scope":"openid","token_type":"Bearer"}"""

        val token = providerWithExpiredToken().getAccessToken()!!

        // The value joins the token type and the new access token, Bearer and new.
        assertEquals("Bearer new", token.value())
        // single() also proves that exactly one refresh call was made.
        val request = server.requests.single()
        assertTrue(request, request.contains("refresh_token=r-1"))
        assertTrue(request, request.contains("client_id=client-1"))
        assertEquals("r-2", (storage.loadToken() as OpenIdConnectAccessToken).refreshToken)
    }

    @Test
    fun aRejectedRefreshSignsOutButStillHandsBackTheOldToken() {
        server.status = 400
        server.body = """{"error":"invalid_grant","error_description":"refresh token expired","error_hint":null}"""

        val token = providerWithExpiredToken().getAccessToken()!!

        // The provider returns the expired token it held, while the storage is left empty, which
        // is the sign-out.
        assertEquals("Bearer old", token.value())
        assertNull(storage.loadToken())
    }
}
