package com.cytadex.app.navigation.share

import android.content.ComponentName
import android.os.Looper
import com.cytadex.CytadexApplication
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.database.DbEntityRef
import com.cytadex.navigation.NavigationLeg
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.NavigationSession
import com.cytadex.navigation.NavigationStopReason
import com.cytadex.navigation.RequestedNavigationMode
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventRequest
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationEventResponse
import com.telmezo.cytadex.protocol.navigationtracking.MVNavigationStopReason
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.StoredUserApplication

/**
 * A navigation that the navigation service follows while sharing is on reaches the app server as
 * navigation events (a stand-in server on this machine), and the server's answer sets the
 * service's accuracy. The events go with the request context of the user that StoredUserApplication
 * stores before the start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class NavigationSharingManagerTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val events = CopyOnWriteArrayList<MVNavigationEventRequest>()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        // The application's own resources give the app server's address: point it at the stand-in.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)

        // The holder keeps the manager of the first application of the test run: forget it, so
        // that this test's application inits its own, as at its start.
        NavigationSharingManager.FACTORY.instance = null
        NavigationSharingManager.FACTORY.init(application)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** The app server: takes each navigation event and asks for high accuracy. */
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        if (path != application.getString(R.string.api_path_navigation_event_request_path)) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        val request = MVNavigationEventRequest()
        request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
        val out = ByteArrayOutputStream()
        MVNavigationEventResponse(true).write(TBinaryProtocol(TIOStreamTransport(out)))
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.write(out.toByteArray())
        exchange.close()
        events.add(request)
    }

    private fun awaitEvents(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (events.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(count, events.size)
    }

    @Test
    fun aCheckinFollowedWhileSharingIsSentToTheServerFromStartToStop() {
        val service = Robolectric.buildService(NavigationService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, NavigationService::class.java), service.get().onBind(null)
        )
        // As the safe ride manager does while its feature is on.
        NavigationSharingManager.FACTORY.get().start("safe_ride")
        shadowOf(Looper.getMainLooper()).idle()

        val now = System.currentTimeMillis()
        val path = NavigationLeg.Path(listOf(ServerId(701), ServerId(702)), 1200, 300, null)
        val checkin = Checkin(
            "nav-1", now, TransitLine(ServerId(41), DbEntityRef(ServerId(4), null), "Harbour", "Airport"), ServerId(702),
            NavigationLeg(NavigationLeg.Type.TRANSIT, 0, listOf(path)), emptyList(), emptyList(), now + 3_600_000,
            RequestedNavigationMode.REGULAR
        )
        service.withIntent(NavigationService.createStartIntent(application, checkin)).startCommand(0, 1)
        awaitEvents(1)

        val start = events[0]
        assertEquals("nav-1", start.navigationGuid)
        val startEvent = start.navigationEvent.startEvent
        assertEquals(41, startEvent.navigable.transitLineNavigable.lineId)
        assertEquals(702, startEvent.navigable.transitLineNavigable.stopId)
        assertEquals(listOf(701, 702), startEvent.legs[0].paths[0].shapeStopIds)
        assertEquals(1200, startEvent.legs[0].paths[0].totalDistanceToDestinationMeters)
        // The server asked for high accuracy: the service follows the checkin accurately.
        val deadline = System.currentTimeMillis() + 10_000
        while (service.get().getSession("nav-1")?.accuracy != NavigationSession.ACCURACY_ACCURATE && System.currentTimeMillis() < deadline) {
            Thread.sleep(5)
        }
        assertEquals(NavigationSession.ACCURACY_ACCURATE, service.get().getSession("nav-1")?.accuracy)

        // The stop button's intent.
        service.withIntent(NavigationService.createStopIntent(application, "nav-1", NavigationStopReason.MANUAL_STOP, "user_terminated"))
            .startCommand(0, 2)
        awaitEvents(2)

        assertEquals("nav-1", events[1].navigationGuid)
        assertEquals(MVNavigationStopReason.MANUAL_STOP, events[1].navigationEvent.stopEvent.stopReason)
        assertTrue(service.get().navigables.isEmpty())
    }
}
