/*
 * Checks that signing out revokes a refresh token that exists only in storage, as after an app
 * restart. The component is built fresh, finds the stored token and, on logout, posts to the
 * revoke endpoint under the configured OpenID Connect base URL. Because the revoke call runs in
 * the background, the test polls the server's request list before asserting.
 */
package com.zalririx.sdk.internal.oidc

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.adapters.https.model.sts.OpenIdConnectAccessToken
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.OpenIdTokenStorage
import java.net.URL
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.JsonServer

/** The OpenID Connect session of the SDK's component, signed out against a token server on this machine. */
@RunWith(RobolectricTestRunner::class)
class OidcSessionTest {
    /**
     * Each request is kept as its path, a space and its decoded form body, which matches the
     * single expected string below.
     */
    private val server = JsonServer { exchange ->
        exchange.requestURI.path + " " + URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
    }

    @After
    fun tearDown() {
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        server.stop()
    }

    @Test
    fun logoutAfterARestartRevokesTheStoredRefreshToken() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = SharedPreferencesProvider { app.getSharedPreferences("oidc-session-test", 0) }
        // An expiry of Long.MAX_VALUE keeps the token unexpired for the whole test, and r-1 is the
        // refresh token the revoke must send.
        val stored = OpenIdConnectAccessToken("a-1", Instant.ofEpochMilli(Long.MAX_VALUE), "r-1", "openid", "Bearer")
        OpenIdTokenStorage(preferences).saveToken(stored, stored.expiresAt)
        val style = OpenIdConnectAuthorizationStyle(ClientId("client-1"), URL(server.url + "oauth2/"))
        val parameters = ZalririxSdkParameters(AppDomain.of("test"), AppName.of("Test"), server.url, authorizationStyle = style)

        SdkComponentProvider.createComponent(app, parameters, preferences).sdkUtils().session!!.logout()

        // Waits up to ten seconds, in 50 ms steps, for the first request. On timeout the assertion
        // below fails with an empty list.
        val end = System.currentTimeMillis() + 10_000
        while (server.requests.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals(listOf("/oauth2/revoke client_id=client-1&token=r-1"), server.requests)
    }
}
