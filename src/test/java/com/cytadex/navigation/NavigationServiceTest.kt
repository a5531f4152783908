/*
 * Drives NavigationService through Robolectric with checkin navigables and records every start and
 * stop event it reports to a bound NavigationEventListener. Each test sends start intents built by
 * createStartIntent, then checks the event list and the service's navigables. The cases are
 * replacement under a running id, stopping once the main looper's clock passes the expiry, and a
 * checkin read back from a real Intent parcel.
 */
package com.cytadex.navigation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.commons.geo.Geofence
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.navigation.event.NavigationEvent
import com.cytadex.navigation.event.NavigationStartEvent
import com.cytadex.navigation.event.NavigationStopEvent
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The navigation service's rules: a navigable started again under a running id replaces the
 * first, one whose expiration time passes is stopped as expired, and a navigable crosses the
 * parcel of its start intent whole.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationServiceTest {

    private val application = RuntimeEnvironment.getApplication()
    /**
     * Created anew in setUp for each test, so no navigable carries over between tests.
     */
    private lateinit var service: ServiceController<NavigationService>
    /**
     * Each event the listener hears, paired with its navigable's navigationId, in the order heard.
     */
    private val heard = mutableListOf<Pair<String, NavigationEvent>>()

    @Before
    fun setUp() {
        service = Robolectric.buildService(NavigationService::class.java).create()
        // Makes a bind to NavigationService return this service's binder, so the listener below
        // connects to the same instance that the tests send commands to.
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, NavigationService::class.java), service.get().onBind(null)
        )
        object : NavigationEventListener(application) {
            override fun onNavigationStart(navigable: Navigable, event: NavigationStartEvent) {
                heard.add(navigable.navigationId to event)
            }

            override fun onNavigationStop(navigable: Navigable, event: NavigationStopEvent) {
                heard.add(navigable.navigationId to event)
            }
        }.start()
        // Lets the bind and listener start, which are posted to the main looper, finish before any
        // test sends a command.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The checkin expires expiresIn ms after the wall-clock time it was built at; a null stop
     * gives an empty stop list through listOfNotNull.
     */
    private fun checkin(id: String, expiresIn: Long, stop: TransitStop? = null): Checkin {
        val now = System.currentTimeMillis()
        // Stop ids 701 and 702, then 1200 and 300, which the parcel test reads back as start and
        // end.
        val path = NavigationLeg.Path(listOf(ServerId(701), ServerId(702)), 1200, 300,
            Polylon(listOf(LatLonE6(-36848460, 174763332), LatLonE6(-36850000, 174770000)), 0f))
        return Checkin(
            id, now, TransitLine(ServerId(41), DbEntityRef(ServerId(4), null), "Harbour", "Airport"), ServerId(702),
            NavigationLeg(NavigationLeg.Type.TRANSIT, 0, listOf(path)), listOfNotNull(stop),
            listOf(Geofence(LatLonE6(-36850000, 174770000), 80f)), now + expiresIn, RequestedNavigationMode.ACCURATE
        )
    }

    private fun start(navigable: Navigable) {
        // Delivers the start intent as a start command with flags 0 and start id 1, as the system
        // would after startService.
        service.withIntent(NavigationService.createStartIntent(application, navigable)).startCommand(0, 1)
    }

    @Test
    fun aNavigableStartedUnderARunningIdReplacesTheFirst() {
        val first = checkin("nav-1", 3_600_000)
        val second = checkin("nav-1", 3_600_000)
        start(first)
        start(second)

        // Three events, all for nav-1: the first start, a stop for the first checkin, then the
        // second start.
        assertEquals(listOf("nav-1", "nav-1", "nav-1"), heard.map { it.first })
        assertTrue(heard[0].second is NavigationStartEvent)
        assertEquals(NavigationStopReason.REPLACED, (heard[1].second as NavigationStopEvent).reason)
        assertTrue(heard[2].second is NavigationStartEvent)
        assertEquals(1, service.get().navigables.size)
        // assertSame shows the kept navigable is the second object itself, not an equal copy.
        assertSame(second, service.get().navigables[0])
    }

    @Test
    fun replacingTheOnlyRunningNavigableKeepsTheServiceRunning() {
        start(checkin("nav-4", 3_600_000))
        start(checkin("nav-4", 3_600_000))

        // isStoppedBySelf stays false: stopping the first checkin as replaced does not end the
        // service while the second takes its place.
        assertFalse(shadowOf(service.get()).isStoppedBySelf)
    }

    @Test
    fun aNavigableIsStoppedAsExpiredWhenItsExpirationTimePasses() {
        start(checkin("nav-2", 60_000))
        // After 59 of the 60 s the checkin is still held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals(1, service.get().navigables.size)

        // Two more seconds take the clock to 61 s, past the 60 s expiry, so the stop is reported
        // and the list empties.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(NavigationStopReason.EXPIRED, (heard.last().second as NavigationStopEvent).reason)
        assertTrue(service.get().navigables.isEmpty())
    }

    @Test
    fun aCheckinCrossesTheParcelOfItsStartIntentWhole() {
        val stop = TransitStop(ServerId(702), "Airport", "A2", LatLonE6(-36850000, 174770000), null,
            listOf(DbEntityRef(ServerId(41), null)), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.ACCESSIBLE)
        val sent = checkin("nav-3", 3_600_000, stop)
        val parcel = Parcel.obtain()
        // Writes the whole intent with its extras, so the checkin goes through its parcel form.
        NavigationService.createStartIntent(application, sent).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val intent = Intent.CREATOR.createFromParcel(parcel)
        // The extras bundle needs a class loader that can see Checkin to unmarshal it; otherwise
        // getParcelableExtra cannot build the class.
        intent.setExtrasClassLoader(Checkin::class.java.classLoader)
        start(intent.getParcelableExtra<Checkin>(NavigationService.EXTRA_NAVIGABLE)!!)

        val received = service.get().navigables[0] as Checkin
        // A different object with equal fields shows the checkin was rebuilt from the parcel and
        // not passed by reference.
        assertNotSame(sent, received)
        assertEquals("nav-3", received.navigationId)
        assertEquals(ServerId(41), received.line.serverId)
        assertEquals(ServerId(4), received.line.lineGroupRef.serverId)
        assertEquals("Airport", received.line.destination)
        assertEquals(ServerId(702), received.stopId)
        assertEquals(sent.startTime, received.startTime)
        assertEquals(sent.expirationTime, received.expirationTime)
        assertEquals(RequestedNavigationMode.ACCURATE, received.navigationMode)
        val path = received.leg.paths[0]
        assertEquals(NavigationLeg.Type.TRANSIT, received.leg.type)
        assertEquals(listOf(ServerId(701), ServerId(702)), path.stopIds)
        assertEquals(1200, path.start)
        assertEquals(300, path.end)
        assertEquals(sent.leg.paths[0].polyline!!.points, path.polyline!!.points)
        assertEquals(80f, received.geofences[0].b)
        assertEquals(LatLonE6(-36850000, 174770000), received.geofences[0].a)
        // The stop list given to the checkin is read back as stops looked up by ServerId, here the
        // stop's own id 702.
        val receivedStop = received.stops[ServerId(702)]!!
        assertEquals("Airport", receivedStop.name)
        assertEquals("A2", receivedStop.code)
        assertEquals(listOf(ServerId(41)), receivedStop.lineRefs.map { it.serverId })
        assertEquals(TransitStop.WheelchairAccessibility.ACCESSIBLE, receivedStop.wheelchairAccessibility)
    }
}
