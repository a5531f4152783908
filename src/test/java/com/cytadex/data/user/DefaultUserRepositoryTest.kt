/*
 * Wires a DefaultUserRepository to real DataStores under a temporary directory and to a local HTTP
 * server, then checks what one createAppUser call returns, stores and sends. The server decodes
 * each Thrift binary request, records its path and body, and answers with createdUser built from
 * that request, so the reply echoes the metro asked for. The authentication repository is built on
 * its own so the test can read the stored tokens back after the call. The server is stopped after
 * each test.
 */
package com.cytadex.data.user

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.environment.EnvironmentStateHolder
import com.cytadex.CytadexApplication
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.auth.DefaultAuthenticationRepository
import com.cytadex.data.auth.local.DefaultAuthenticationInfoLocalDataSource
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.cytadex.data.auth.remote.DefaultAuthenticationInfoRemoteDataSource
import com.cytadex.data.core.installation.DefaultInstallationDataRepository
import com.cytadex.data.core.installation.local.DefaultInstallationDataLocalDataSource
import com.cytadex.data.user.local.DefaultUserLocalDataSource
import com.cytadex.data.user.local.UserEntity
import com.cytadex.data.user.remote.DefaultUserRemoteDataSource
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser
import com.telmezo.cytadex.protocol.commonauth.MVRefreshToken
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import com.telmezo.cytadex.protocol.users.MVCreateUserResponse
import com.telmezo.cytadex.protocol.users.MVUserType
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.okHttpToThisMachine

@RunWith(RobolectricTestRunner::class)
class DefaultUserRepositoryTest {

    /**
     * Each test instance gets its own directory, and every DataStore file below lives in it, so
     * runs share no stored state.
     */
    private val directory: File = Files.createTempDirectory("user").toFile()
    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope that all the
     * DataStores and the installation repository share.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val requests = mutableListOf<Pair<String, MVCreateUserRequest>>()

    /** This machine's stand-in for the secured app server: it creates the user it is asked for. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The context "/" matches every path, so any request path reaches this handler and is
        // recorded for the path assertion.
        createContext("/") { exchange ->
            val request = MVCreateUserRequest()
            // This must use the same binary protocol the app encodes with; the whole body is read
            // before decoding.
            TDeserializer(TBinaryProtocol.Factory()).deserialize(request, exchange.requestBody.readBytes())
            requests += exchange.requestURI.path to request
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(createdUser(request))
            // The exact body length is sent as the content length, and use closes the body stream,
            // which ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Binding to port 0 lets the system choose a free port.
        start()
    }

    /** The app's requests go to the backend hosts; here they reach the local server. */
    private val client = okHttpToThisMachine(server)

    /**
     * Reads from this store always yield the default, and writes put nothing in the file, so no
     * tokens from earlier runs can be loaded.
     */
    private val authDataStore = DataStoreFactory.create(
        serializer = object : androidx.datastore.core.Serializer<AuthenticationInfo> {
            override val defaultValue = AuthenticationInfo(AuthenticationToken(0, 0, ""), AuthenticationToken(0, 0, ""))
            override suspend fun readFrom(input: java.io.InputStream) = defaultValue
            override suspend fun writeTo(t: AuthenticationInfo, output: java.io.OutputStream) = Unit
        },
        scope = scope,
    ) { File(directory, "auth") }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun creatingTheUserByMetroStoresTheCreatedUserAndItsTokens() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val authRepository = DefaultAuthenticationRepository(
            DefaultAuthenticationInfoLocalDataSource(authDataStore), DefaultAuthenticationInfoRemoteDataSource()
        )
        val repository = DefaultUserRepository(
            context,
            scope,
            EnvironmentStateHolder(),
            DefaultInstallationDataRepository(
                scope,
                DefaultInstallationDataLocalDataSource(
                    PreferenceDataStoreFactory.create(scope = scope) { File(directory, "installation.preferences_pb") }
                )
            ),
            authRepository,
            (context as CytadexApplication<*, *, *>).appConfig,
            DefaultUserLocalDataSource(
                DataStoreFactory.create(ObjectDataStoreSerializer(UserEntity.ADAPTER, UserEntity.ADAPTER), scope = scope) {
                    File(directory, "user")
                }
            ),
            DefaultUserRemoteDataSource(context, client),
        )
        // The !! fails the test with an exception if createAppUser gives null.
        val user = repository.createAppUser("12")!!

        assertEquals("user-1" to "token-1", user.userId to user.userToken)
        // The server echoes selectedMetroAreaId 12 as the current metro, which comes back as the
        // string "12"; bucket 42 becomes userPercentageBucket.
        assertEquals("12" to 42, user.metroId to user.userPercentageBucket)
        // The user flow reads the user that createAppUser stored.
        assertEquals("user-1", repository.user.first()?.userId)
        // createdUser gives "access" to the second token, so this shows that token becomes the
        // access token.
        assertEquals("access", authRepository.getAuthenticationInfo().accessToken.token)
        val (path, request) = requests.single()
        assertEquals("/services-app/services/UserAuth/CreateUser", path)
        // The metro id passed as "12" goes out as the short 12, with the regular user type.
        assertEquals(12.toShort() to MVUserType.Regular, request.selectedMetroAreaId to request.userType)
    }
}

/** The app server's answer to a user creation: user-1 in bucket 42, in the metro asked for, with its tokens. */
fun createdUser(request: MVCreateUserRequest): MVCreateUserResponse {
    val tokens = MVValidationTokens(MVRefreshToken(1, 2, "refresh"), MVRefreshToken(3, 4, "access"))
    val user = MVCreateUser().apply {
        setUserKey("user-1")
        setUserToken("token-1")
        setUserBucket(42)
        setCurrentMetroAreaId(request.selectedMetroAreaId)
        setAuthenticationInfo(MVAuthenticationInfo(tokens))
    }
    return MVCreateUserResponse(user)
}
