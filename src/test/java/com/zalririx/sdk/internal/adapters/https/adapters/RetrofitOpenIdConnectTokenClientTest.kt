/*
 * Calls RetrofitOpenIdConnectTokenClient.loginWithPassword against a JsonServer that records each
 * request as its path plus the URL-decoded form body, so grant fields can be searched as plain
 * text. A 200 token body must come back as TokenSuccess with a Bearer value and a refresh token. A
 * 400 invalid_grant body must come back as a TokenFailure that causes logout. A stopped server
 * must come back as a NETWORK_ERROR failure that keeps the session.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.internal.adapters.https.adapters.OpenIdConnectTokenClient.TokenResult
import com.zalririx.sdk.internal.oidc.Audience
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import standin.JsonServer

/**
 * Sign-in against a small token server on this machine standing in for the STS.
 */
class RetrofitOpenIdConnectTokenClientTest {
    /**
     * Decoding the form body turns the percent-encoded token-type URN back into the colon form
     * that is searched for in the first test.
     */
    private val server = JsonServer { exchange ->
        exchange.requestURI.path + "?" +
            URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun client() = RetrofitOpenIdConnectTokenClient(
        Retrofit.Builder()
            .baseUrl(server.url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
    )

    /**
     * Each sign-in builds a fresh client on server.url, so a server stopped before the call is
     * reached only through that new Retrofit.
     */
    private fun signIn(): TokenResult = runBlocking {
        client().loginWithPassword(
            SubjectToken("subject-1", SubjectToken.Type.ID_TOKEN, IdPHint("idp-1")),
            Audience("https://aud.ticketing.example/app"),
            IdPHint("idp-1"),
            "device-1",
            ClientId("client-1"),
        )
    }

    @Test
    fun signInPostsThePasswordGrantAndReturnsTheIssuedToken() {
        server.body = """{"access_token":"abc","expires_in":3600,"refresh_token":"r-1","scope":"openid","token_type":"Bearer"}"""

        val result = signIn()

        val token = (result as TokenResult.TokenSuccess).response
        // The value joins token_type and access_token with a space: "Bearer" and "abc" give
        // "Bearer abc".
        assertEquals("Bearer abc", token.value())
        assertEquals("r-1", token.refreshToken)
        // expires_in is 3600, so a token checked right after sign-in must not count as expired.
        assertFalse(token.hasExpired())
        val request = server.requests.single()
        assertTrue(request, request.startsWith("/token?"))
        assertTrue(request, request.contains("grant_type=password"))
        // The subject token's value "subject-1" is sent as the password field of the password
        // grant.
        assertTrue(request, request.contains("password=subject-1"))
        assertTrue(request, request.contains("subject_token_type=urn:ietf:params:oauth:token-type:id_token"))
        assertTrue(request, request.contains("device_id=device-1"))
    }

    @Test
    fun aRejectedGrantComesBackAsAFailureThatLogsOut() {
        server.status = 400
        server.body = """{"error":"invalid_grant","error_description":"token expired","error_hint":null}"""

        val result = signIn()

        val error = (result as TokenResult.TokenFailure).error
        assertEquals(OpenIdConnectAuthError.Type.INVALID_GRANT, error.type)
        assertEquals("token expired", error.description)
        assertTrue(error.isCausingLogout())
    }

    @Test
    fun anUnreachableServerIsANetworkFailureThatKeepsTheSession() {
        // With the server stopped, nothing listens on the port, so the request fails while
        // connecting and no HTTP status is ever read.
        server.stop()

        val result = signIn()

        val error = (result as TokenResult.TokenFailure).error
        assertEquals(OpenIdConnectAuthError.Type.NETWORK_ERROR, error.type)
        assertFalse(error.isCausingLogout())
    }
}
