/*
 * Exercises the app component's HTTP client against a local HttpServer bound to a free port on
 * 127.0.0.1. Before each test an interceptor at the send pipeline's State phase rewrites every
 * request's protocol, host and port to that server, and the server records each request's path and
 * chosen headers in seen. The server reads and writes Thrift binary bodies by path: it creates a
 * user, refreshes a token pair, refuses listed access tokens with 401 and hands out a user token.
 * Any other path gets whatever status, headers and body the test put in changeMetroAnswer and
 * changeMetroBody, which reset after one use. Tests drive the repositories and then read seen.
 */
package com.cytadex.app

import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.cytadex.data.user.local.UserEntity
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.network.MetroIdMismatchException
import com.cytadex.core.model.network.MetroRevisionMismatchException
import com.cytadex.core.model.network.UserRequestError
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendRequest
import com.telmezo.cytadex.protocol.common.MVErrorMessage
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser
import com.telmezo.cytadex.protocol.commonauth.MVGetUserTokenResponse
import com.telmezo.cytadex.protocol.commonauth.MVRefreshToken
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshRequest
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshResponse
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import com.telmezo.cytadex.protocol.users.MVCreateUserResponse
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.thrift.TBase
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppComponentHttpClientTest {

    /** A request as the local server saw it: its path and the headers it carried. */
    private class Seen(val path: String, val headers: Map<String, String?>)

    /**
     * The handler adds from the server's thread while tests read from their own, and a
     * copy-on-write list allows both.
     */
    private val seen = CopyOnWriteArrayList<Seen>()

    /** Access tokens the local server refuses as expired. */
    private val refusedTokens = mutableSetOf<String>()

    /** The status and headers the local server answers the next metro change with (then 200). */
    @Volatile
    private var changeMetroAnswer = 200 to mapOf<String, String>()

    /** The Thrift body, if any, that the local server answers the next metro change with. */
    @Volatile
    private var changeMetroBody: TBase<*, *>? = null

    /**
     * This machine's stand-in for the app servers: it creates the user it is asked for, swaps a
     * refresh token for a new pair, refuses expired access tokens and answers anything else empty.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context serves every path; the handler picks its answer from the path and the bearer
        // token.
        createContext("/") { exchange ->
            val headers = exchange.requestHeaders
            // Only these six headers are kept; Headers.getFirst gives null for an absent one,
            // which the tests check with assertNull.
            seen += Seen(exchange.requestURI.path, listOf("CLIENT_VERSION", "PHONE_TYPE", "App-Id", "USER_KEY",
                "Metro-Revision-Metro-Id", "Authorization").associateWith { headers.getFirst(it) })
            // The token without its Bearer prefix, or null when no Authorization header is sent;
            // null is never in refusedTokens, so requests without a token are not refused.
            val bearer = headers.getFirst("Authorization")?.removePrefix("Bearer ")
            when {
                // The refresh itself goes out with the refused token, which this endpoint does not read.
                exchange.requestURI.path.endsWith("UserAuth/RefreshTokens") -> {
                    // For refresh-1, the token the refresh test stores, the new pair is refresh-2
                    // and access-2; any other refresh token gets the access token "wrong", which
                    // the check on the resent request's header would catch.
                    val request = read(exchange, MVValidationTokensRefreshRequest())
                    answer(exchange, MVValidationTokensRefreshResponse(
                        tokens("refresh-2", if (request.refreshToken == "refresh-1") "access-2" else "wrong")))
                }
                // Checked before the user paths, so a refused token blocks CreateUser and
                // GetUserToken as well.
                bearer in refusedTokens -> {
                    exchange.responseHeaders.add("WWW-Authenticate", "CLIENT_DEVICE_ACCESS_TOKEN_INVALID")
                    // The 401 carries the challenge header above and no body (length -1).
                    exchange.sendResponseHeaders(401, -1)
                    exchange.close()
                }
                // Every user token request gets token-2, whatever it asks; the stored-user test
                // expects exactly this value.
                exchange.requestURI.path.endsWith("UserAuth/GetUserToken") ->
                    answer(exchange, MVGetUserTokenResponse().apply { userToken = "token-2" })
                exchange.requestURI.path.endsWith("UserAuth/CreateUser") -> {
                    val request = read(exchange, MVCreateUserRequest())
                    val user = MVCreateUser().apply {
                        setUserKey("user-1")
                        setUserToken("token-1")
                        setUserBucket(42)
                        // The created user's current metro is the one the request selected, e.g.
                        // 12 for createAppUser("12").
                        setCurrentMetroAreaId(request.selectedMetroAreaId)
                        // The new user comes with its own pair, refresh-u and access-u, apart from
                        // the pair the refresh test uses.
                        setAuthenticationInfo(MVAuthenticationInfo(tokens("refresh-u", "access-u")))
                    }
                    answer(exchange, MVCreateUserResponse(user))
                }
                else -> {
                    // Any other path, including ChangeUserMetro and GetUserData, is answered from
                    // the two one-shot fields.
                    val (status, answerHeaders) = changeMetroAnswer
                    answerHeaders.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
                    val body = changeMetroBody?.let { TSerializer(TBinaryProtocol.Factory()).serialize(it) }
                    // Both fields reset before the answer goes out, so only the next such request
                    // sees the test's setting; later ones, such as the ChangeUserMetro sent after
                    // a metro mismatch, get a plain 200 with no body.
                    changeMetroAnswer = 200 to mapOf()
                    changeMetroBody = null
                    // A length of -1 means no body; otherwise Content-Length is the serialized
                    // size.
                    exchange.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
                    // Closing the body stream ends the exchange even when nothing is written.
                    exchange.responseBody.use { if (body != null) it.write(body) }
                }
            }
        }
        // The server starts when the test instance is built, which JUnit does once per test
        // method, and stopServer stops it after each.
        start()
    }

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Casting to AppComponentImpl exposes the httpClient and the repositories the tests call
     * directly.
     */
    private val component = app.generatedComponent() as AppComponentImpl

    @Before
    fun sendToLocalServer() {
        // The app's requests go to the backend hosts; here they reach the local server.
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            // Only protocol, host and port change; the path stays, so the server sees the app's
            // own paths under /services-app/services/.
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
    }

    @After
    fun stopServer() {
        // Stops at once, with no grace period for exchanges in progress.
        server.stop(0)
    }

    @Test
    fun requestsCarryTheAppHeadersAndTheUserOnceThereIsOne() {
        // runBlocking holds the test until the suspend calls return, so seen holds their requests
        // when the checks run.
        runBlocking {
            component.userRepository.createAppUser("12")
            // The repository hands the stored user on a moment later.
            component.userRepository.user.first { it != null }
            // The metro change is sent only after the stored user is seen, so it can carry that
            // user's key.
            component.userRepository.changeMetro("13")
        }

        // Destructuring takes the first two requests; a third would go unchecked here but is still
        // covered by the header loop.
        val (create, change) = seen
        assertEquals("/services-app/services/UserAuth/CreateUser", create.path)
        for (request in seen) {
            // Every request carries the same client version, phone type and app id, with or
            // without a user.
            assertEquals("5.182.0.1753", request.headers["CLIENT_VERSION"])
            assertEquals("1", request.headers["PHONE_TYPE"])
            assertEquals("127", request.headers["App-Id"])
        }
        // Without a user yet, neither the user key nor its metro goes out.
        assertNull(create.headers["USER_KEY"])
        assertNull(create.headers["Metro-Revision-Metro-Id"])
        // The metro header names the user's current metro, 12 from creation, not the 13 being
        // changed to.
        assertEquals("/services-app/services/V4/UserDetails/ChangeUserMetro", change.path)
        assertEquals("user-1", change.headers["USER_KEY"])
        assertEquals("12", change.headers["Metro-Revision-Metro-Id"])
    }

    @Test
    fun aRefusedAccessTokenIsSwappedForANewPairAndTheRequestSentAgain() {
        runBlocking {
            // Stores a token pair before any request, so the first CreateUser goes out with
            // access-1.
            component.repository.setAuthenticationInfo(
                AuthenticationInfo(AuthenticationToken(1, 2, "refresh-1"), AuthenticationToken(3, 4, "access-1")))
        }
        // From here on the server answers any request bearing access-1 with 401.
        refusedTokens += "access-1"

        runBlocking { component.userRepository.createAppUser("12") }

        // One refusal costs one refresh and one resend: the refused CreateUser, the refresh, then
        // CreateUser again.
        assertEquals(listOf("UserAuth/CreateUser", "UserAuth/RefreshTokens", "UserAuth/CreateUser"),
            seen.map { it.path.removePrefix("/services-app/services/") })
        assertEquals("Bearer access-1", seen[0].headers["Authorization"])
        // The resend carries the access token from the refresh answer, so the new pair was taken
        // up before retrying.
        assertEquals("Bearer access-2", seen[2].headers["Authorization"])
    }

    /**
     * The backend's metro mismatches reach the caller as the app's exceptions, after their handlers:
     * a newer revision is kept for the metro, a metro the server says is the user's becomes it.
     */
    @Test
    fun theBackendsMetroMismatchesAreHandledAndReachTheCallerAsTheAppsExceptions() {
        runBlocking {
            // A user must exist first, so the metro requests below carry its key and metro 12.
            component.userRepository.createAppUser("12")
            component.userRepository.user.first { it != null }
        }

        // A 412 with both revision headers: metro 12 at revision 7.
        changeMetroAnswer = 412 to mapOf("Metro-Revision-Metro-Id" to "12", "Metro-Revision-Number" to "7")
        val revision = assertThrows(MetroRevisionMismatchException::class.java) {
            runBlocking { component.userRepository.changeMetro("13") }
        }
        // The exception carries both header values as strings.
        assertEquals("12" to "7", revision.metroId to revision.latestRevision)
        val kept = runBlocking {
            // first() takes the repository's first value for metro 12, bounded at 30 seconds, and
            // that value must already hold revision 7.
            withTimeout(30_000) { component.metroRevisionInfoRepository.observeMetroRevisionInfo("12").first() }
        }
        assertEquals("7", kept.metroRevision)

        // The same status with the revision number header left out.
        changeMetroAnswer = 412 to mapOf("Metro-Revision-Metro-Id" to "12")
        val incomplete = assertThrows(IOException::class.java) {
            runBlocking { component.userRepository.changeMetro("13") }
        }
        // The message is compared exactly, so rewording it breaks this test.
        assertEquals("Got metro revision mismatch error without metro revision header", incomplete.message)

        // The metro the request named is the client's; the one the answer names is the server's,
        // to which the user is moved.
        changeMetroAnswer = 416 to mapOf("Metro-Revision-Metro-Id" to "14")
        // This request goes through sendRequest directly rather than through a repository.
        val metro = assertThrows(MetroIdMismatchException::class.java) {
            runBlocking { component.httpClient.sendRequest(Backend.APP_SERVER, "V4/UserDetails/GetUserData") }
        }
        // Client metro 12 comes from the request's header, server metro 14 from the answer's.
        assertEquals("12" to "14", metro.clientMetroId to metro.serverMetroId)
        // The metro change made on the mismatch is the last request seen, and it got a plain 200
        // because the one-shot answer was spent.
        assertEquals("/services-app/services/V4/UserDetails/ChangeUserMetro", seen.last().path)
        // Waits until the stored user's metro becomes 14.
        runBlocking { withTimeout(30_000) { component.userRepository.user.first { it?.metroId == "14" } } }

        // An error for the user comes as a Thrift message in the body.
        changeMetroAnswer = 424 to mapOf("Content-Type" to "application/octet")
        // The body is the serialized MVErrorMessage, sent once with the 424 and its octet content
        // type.
        changeMetroBody = MVErrorMessage(7, "No service", "This metro has no service yet")
        val userError = assertThrows(UserRequestError::class.java) {
            runBlocking { component.userRepository.changeMetro("13") }
        }
        // The code, short text and long text come through as the error's three fields.
        assertEquals(listOf(7, "No service", "This metro has no service yet"),
            listOf(userError.errorCode, userError.shortDescription, userError.longDescription))
    }

    @Test
    fun aStoredUserWithoutATokenGetsItWhenTheUserIsFirstRead() {
        // This user is written straight into the user data store file before the repository first
        // reads it.
        val entity = UserEntity("user-1", "", 42, "12", "5.182.0.1753", "12", UtcTime(1))
        // The file path and serializer must match what the repository's data store reads; mkdirs
        // creates the datastore directory when needed.
        File(app.filesDir, "datastore/user").apply { parentFile!!.mkdirs() }.outputStream().use {
            runBlocking { ObjectDataStoreSerializer(UserEntity.ADAPTER, UserEntity.ADAPTER).writeTo(entity, it) }
        }

        val user = runBlocking { component.userRepository.user.first { it != null } }!!

        // token-2 is the server's GetUserToken answer, so the first non-null user is already the
        // completed one.
        assertEquals("token-2", user.userToken)
        // single() fails if any other request went out, so reading the user sends exactly one.
        val request = seen.single()
        assertEquals("/services-app/services/UserAuth/GetUserToken", request.path)
        assertEquals("user-1", request.headers["USER_KEY"])
    }

    /**
     * Builds a token pair with the fixed numbers 1, 2 and 3, 4; only the two token strings vary
     * between uses.
     */
    private fun tokens(refresh: String, access: String) =
        MVValidationTokens(MVRefreshToken(1, 2, refresh), MVRefreshToken(3, 4, access))

    /**
     * Fills the given message from the whole request body and returns it, so the caller chooses
     * the type.
     */
    private fun <T : TBase<*, *>> read(exchange: HttpExchange, message: T): T =
        message.also { TDeserializer(TBinaryProtocol.Factory()).deserialize(it, exchange.requestBody.readBytes()) }

    /**
     * Serializes with the binary protocol that read uses, then answers 200 with the exact length.
     */
    private fun answer(exchange: HttpExchange, message: TBase<*, *>) {
        val body = TSerializer(TBinaryProtocol.Factory()).serialize(message)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
