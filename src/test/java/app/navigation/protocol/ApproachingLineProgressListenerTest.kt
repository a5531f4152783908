/*
 * Checks that navigating a single wait-for-line leg posts the approaching-line notification once
 * the live arrival is within a minute, and only once. setUp loads a local metro context, registers
 * a maps app, builds the wait leg and starts its navigation in a created service. Each step then
 * puts an arrival into the navigation's schedule loader through arrivalIn and reads the
 * notification under tag "nav" and id 1 through announcement.
 */
package app.navigation.protocol

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.navigation.itinerary.ItineraryNavigable
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.navigation.ArrivalState
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.RequestedNavigationMode
import com.cytadex.navigation.event.NavigationProgressEvent
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache
import arrivals.TransitLineArrivals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A navigated itinerary's wait for a line: once the line's live arrival is a minute or less away,
 * the navigation announces it, once.
 */
@RunWith(RobolectricTestRunner::class)
class ApproachingLineProgressListenerTest {

    /**
     * The cast gives access to appDataManager, which setUp needs to register and load the metro
     * context.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Set in setUp; arrivalIn reads its schedule loader, which exists only once navigation has
     * started.
     */
    private lateinit var navigable: ItineraryNavigable

    /**
     * Stops get distinct coordinates from their id. The ids 100 and 101 used below must match the
     * cache key in arrivalIn, or the arrival would be stored under a key the leg never reads.
     */
    private fun stop(id: Int) = DbEntityRef.newTransitStopRef(TransitStop(ServerId(id), "Stop $id", null,
        LatLonE6(32_000_000 + id, 34_000_000), null, emptyList(), emptyList(), emptyList(), emptyList(),
        TransitStop.WheelchairAccessibility.UNKNOWN))

    @Before
    fun setUp() {
        // The part is registered before getTask asks for it, so the task loads this fixed metro
        // context.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
        // The task completes through main-looper callbacks, so each round idles the looper and
        // sleeps 5 ms before checking again.
        val task = app.appDataManager.getTask<Any>("METRO_CONTEXT")
        while (!task.isComplete) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // A navigation app is installed.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "maps"; name = "Maps" } })
        // The "42" given to the line group is the value the expected notification text is
        // formatted with.
        val line = TransitLine(ServerId(7), DbEntityRef(ServerId(4), TransitLineGroup(ServerId(4), DbEntityRef(ServerId(1), null),
            "42", null, null, null, null, emptyList())), "Harbour", "Airport")
        val wait = WaitToTransitLineLeg(Time(0L), Time(0L), Time(0L), Time(0L), DbEntityRef(ServerId(7), line), stop(100), stop(101),
            WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, false)
        // The navigation id "nav" is also the notification tag that announcement looks up. It
        // expires one hour after it starts, since 3_600_000 ms is 60 minutes.
        navigable = ItineraryNavigable(Itinerary("guid", ItineraryMetadata(null, null, 0, null, null, false, false, false,
            false, null, null, null), listOf(wait)), "nav", System.currentTimeMillis(), emptyList(), emptyList(), emptyList(),
            System.currentTimeMillis() + 3_600_000, RequestedNavigationMode.REGULAR)
        val service = Robolectric.buildService(NavigationService::class.java).create().get()
        service.startNavigation(navigable)
        // One travelling progress report is sent for the same "nav" session before any arrival is
        // supplied.
        service.reportEvent("nav", NavigationProgressEvent(0, 0, ArrivalState.TRAVELLING, 0.0, 0.0, 0, 0, 0, 0, 0,
            0.0, 0, 5.0, 0, null))
    }

    /** The loader the navigation started hears its cache with the line arriving in so many seconds. */
    private fun arrivalIn(seconds: Long) {
        // The `!!` fails the test at once if starting navigation left no schedule loader on the
        // navigable.
        val loader = navigable.scheduleLoader!!
        // Seconds become an absolute epoch time. For example, 30 gives now plus 30_000 ms.
        val time = System.currentTimeMillis() + seconds * 1000
        loader.cache.scheduleCache.put(ItineraryCache.buildKey(ServerId(100), ServerId(101), ServerId(7), null),
            TransitLineArrivals(ServerId(100), ServerId(7), Schedule(listOf(Time(time, time)))))
        // Writing to the cache alone does not notify the loader, so this call is what lets the
        // listener see the new arrival.
        loader.onCacheChanged(loader.cache)
    }

    /**
     * Returns null when nothing has been posted under tag "nav" and id 1.
     */
    private fun announcement() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("nav", 1)

    @Test
    fun theLineIsAnnouncedOnceWhenItsArrivalIsAMinuteAway() {
        // 300 seconds is more than a minute away, so nothing must be posted yet.
        arrivalIn(5 * 60)
        assertNull(announcement())

        // 30 seconds is within the minute, so the title and the text naming line "42" must appear.
        arrivalIn(30)
        val notification = announcement()
        assertEquals(app.getString(R.string.tripplan_itinerary_approaching_notification_title),
            shadowOf(notification).contentTitle.toString())
        assertEquals(app.getString(R.string.tripplan_itinerary_approaching_notification, "42"), shadowOf(notification).contentText.toString())

        // The first notification is cancelled so a second post would be visible. An arrival 20
        // seconds away is still within the minute, yet nothing may be posted, because the line was
        // already announced.
        app.getSystemService(NotificationManager::class.java).cancel("nav", 1)
        arrivalIn(20)
        assertNull(announcement())
    }
}
