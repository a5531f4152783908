package telmefen

import android.os.Looper
import app.core.RequestHolder
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataPartLoadFailedException
import com.cytadex.network.model.ServerId
import com.google.android.gms.common.api.internal.GoogleApiManager
import com.sun.net.httpserver.HttpExchange
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.commonauth.MVAuthenticationInfo
import com.telmezo.cytadex.protocol.commonauth.MVCreateUser
import com.telmezo.cytadex.protocol.commonauth.MVRefreshToken
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokens
import com.telmezo.cytadex.protocol.users.MVCreateUserRequest
import com.telmezo.cytadex.protocol.users.MVCreateUserResponse
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.TDeserializer
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.DeviceLocation
import testing.LocalServer
import testing.PlayServicesDevice

/**
 * The first start's user: with no user stored (unlike testing.StoredUserApplication) and no metro chosen, the
 * USER_CONTEXT part makes the user on the app server for the device's location, and the user's metro is the one
 * that the server answers.
 */
@RunWith(RobolectricTestRunner::class)
class FirstStartUserTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val requests = CopyOnWriteArrayList<MVCreateUserRequest>()

    /** The app server's user creation: it makes a user of metro 1000 for any request. */
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            if (!exchange.requestURI.path.endsWith("UserAuth/CreateUser")) {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            requests += MVCreateUserRequest().also { TDeserializer(TBinaryProtocol.Factory()).deserialize(it, exchange.requestBody.readBytes()) }
            val tokens = MVValidationTokens(MVRefreshToken(1, 2, "refresh"), MVRefreshToken(3, 4, "access"))
            answer(exchange, MVCreateUserResponse(MVCreateUser().apply {
                setUserKey("user-1")
                setUserToken("token-1")
                setUserBucket(42)
                setCurrentMetroAreaId(1000)
                setAuthenticationInfo(MVAuthenticationInfo(tokens))
            }))
        }
        start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Play services' client manager (a static singleton) keeps its connection to the stand-in location service.
        GoogleApiManager::class.java.getDeclaredField("zah").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theUserIsMadeForTheDevicesLocationInTheServersMetro() {
        val component = app.generatedComponent() as AppComponentImpl
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }
        PlayServicesDevice.install()
        DeviceLocation.standAt(app, 44.0500, 8.2000)

        // Loaded as at the first start, from now on (the application's start asked for it before the device had a location).
        app.appDataManager.invalidate("USER_CONTEXT")
        val task = app.appDataManager.getTask<RequestHolder>("USER_CONTEXT")
        // The location client's connection to Play services comes on the main looper.
        val deadline = System.currentTimeMillis() + 30_000
        while (!task.isComplete && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(MVLatLon(44_050_000, 8_200_000), requests.single().userLocation)
        assertEquals(ServerId(1000), task.result.request.metro)
    }

    @Test
    fun theApplicationsStartAsksForTheUserOnceItsLoaderIsRegistered() {
        // The subscription packages ask for the user as the application starts (SafeRideNavigationManager's init).
        val error = app.appDataManager.getLoadError("USER_CONTEXT") as? AppDataPartLoadFailedException
        assertNotEquals("USER_CONTEXT", error?.reason)
    }

    private fun answer(exchange: HttpExchange, message: MVCreateUserResponse) {
        val body = TSerializer(TBinaryProtocol.Factory()).serialize(message)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
