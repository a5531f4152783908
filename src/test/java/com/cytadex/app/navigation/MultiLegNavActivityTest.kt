package com.cytadex.app.navigation

import android.app.NotificationManager
import android.content.ComponentName
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.app.navigation.itinerary.ItineraryNavigable
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.navigation.ArrivalState
import com.cytadex.navigation.NavigationLeg
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.RequestedNavigationMode
import com.cytadex.navigation.event.NavigationProgressEvent
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import testing.DeviceLocation

/**
 * The multi-leg navigation screen of a running itinerary: its leg panel shows the leg the
 * navigation service last reported, and follows the progress onto the next leg, as does the ongoing
 * notification; a check-in shows its one ride. The device's location makes the progress.
 */
@RunWith(RobolectricTestRunner::class)
class MultiLegNavActivityTest {

    private val application = RuntimeEnvironment.getApplication()
    private lateinit var service: ServiceController<NavigationService>
    private lateinit var itinerary: Itinerary

    private fun stop(id: Int) = DbEntityRef.newTransitStopRef(TransitStop(ServerId(id), "Stop $id", null,
        LatLonE6(32_000_000 + id, 34_000_000), null, emptyList(), emptyList(), emptyList(), emptyList(),
        TransitStop.WheelchairAccessibility.UNKNOWN))

    private fun progress(legIndex: Int) = NavigationProgressEvent(legIndex, 0, ArrivalState.TRAVELLING, 300.0, 900.0,
        1, 2, 2, 150, 60, 8.0, 90, 5.0, 400, null)

    @Before
    fun setUp() {
        service = Robolectric.buildService(NavigationService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, NavigationService::class.java), service.get().onBind(null)
        )
        val walk = WalkLeg(Time(0L), Time(60_000L), LocationDescriptor.fromTransitStop(stop(99).get()!!),
            LocationDescriptor.fromTransitStop(stop(100).get()!!), Polylon(emptyList(), 0f), null, null, emptyList(), 0)
        val ride = TransitLineLeg(Time(60_000L), Time(25 * 60_000L), DbEntityRef(ServerId(7), null),
            listOf(stop(100), stop(101), stop(102)), Polylon(emptyList(), 0f), null, null, null, null, null)
        itinerary = Itinerary("guid", ItineraryMetadata(null, null, 0, null, null, false, false, false, false,
            null, null, null), listOf(walk, ride))
        service.get().startNavigation(ItineraryNavigable(itinerary, "nav", System.currentTimeMillis(), emptyList(),
            emptyList(), emptyList(), System.currentTimeMillis() + 3_600_000, RequestedNavigationMode.REGULAR))
    }

    private fun open(navigableId: String = "nav"): MultiLegNavActivity {
        val activity = Robolectric.buildActivity(MultiLegNavActivity::class.java,
            MultiLegNavActivity.createResumeIntent(application, navigableId)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MultiLegNavActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theScreenShowsTheLegOfTheLastProgress() {
        service.get().reportEvent("nav", progress(1))

        val activity = open()

        assertEquals(activity.getString(R.string.tripplan_itinerary_ride) + " Stop 102", activity.text(R.id.title))
        assertEquals(activity.getString(R.string.tripplan_itinerary_disembark_stops, 2) + " · "
                + TimeUtils.waitTimeFormatter.format(activity, 2, emptySet<Any>()), activity.text(R.id.subtitle))
    }

    @Test
    fun theDeviceLocationShowsTheLegItStandsOnAndItsUpdatesTheNext() {
        DeviceLocation.standAt(application, 32.0001, 34.0)
        service.get().startNavigation(ItineraryNavigable(itinerary, "located", System.currentTimeMillis(),
            listOf(NavigationLeg(NavigationLeg.Type.WALK, 0, emptyList(), null, ServerId(100)),
                NavigationLeg(NavigationLeg.Type.TRANSIT, 1, listOf(NavigationLeg.Path(listOf(ServerId(100), ServerId(101),
                    ServerId(102)), 0, 2, null)), null, ServerId(102))),
            listOf(stop(100).get()!!, stop(101).get()!!, stop(102).get()!!), emptyList(),
            System.currentTimeMillis() + 3_600_000, RequestedNavigationMode.REGULAR))
        val activity = open("located")
        assertEquals(activity.getString(R.string.tripplan_itinerary_minimized_walk, "Stop 100"), activity.text(R.id.title))

        shadowOf(application.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 32.000101; longitude = 34.0 })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.tripplan_itinerary_ride) + " Stop 102", activity.text(R.id.title))
        assertEquals(activity.getString(R.string.tripplan_itinerary_disembark_stop), activity.text(R.id.subtitle).substringBefore(" ·"))
    }

    @Test
    fun aProgressOntoTheNextLegShowsThatLeg() {
        service.get().reportEvent("nav", progress(0))
        val activity = open()
        assertEquals(activity.getString(R.string.tripplan_itinerary_minimized_walk, "Stop 100"), activity.text(R.id.title))

        service.get().reportEvent("nav", progress(1))

        assertEquals(activity.getString(R.string.tripplan_itinerary_ride) + " Stop 102", activity.text(R.id.title))
    }

    @Test
    fun theOngoingNotificationShowsTheLegOfTheProgress() {
        service.get().reportEvent("nav", progress(1))

        val notification = shadowOf(application.getSystemService(NotificationManager::class.java)).getNotification("nav", 0)
        val view = notification.contentView.apply(application, FrameLayout(application))
        assertEquals(application.getString(R.string.tripplan_itinerary_ride) + " Stop 102",
            view.findViewById<TextView>(R.id.notification_title).text.toString())
    }

    @Test
    fun aCheckinShowsItsRideToTheStop() {
        val line = TransitLine(ServerId(41), DbEntityRef(ServerId(4), null), "Harbour", "Airport")
        service.get().startNavigation(Checkin("checkin", System.currentTimeMillis(), line, ServerId(102),
            NavigationLeg(NavigationLeg.Type.TRANSIT, 0, emptyList(), line, ServerId(102)), listOf(stop(102).get()!!),
            emptyList(), System.currentTimeMillis() + 3_600_000, RequestedNavigationMode.REGULAR))
        service.get().reportEvent("checkin", progress(0))

        val activity = open("checkin")

        assertEquals(activity.getString(R.string.tripplan_itinerary_ride) + " Stop 102", activity.text(R.id.title))
        assertEquals(activity.getString(R.string.tripplan_itinerary_disembark_stops, 2) + " · "
                + TimeUtils.minutesSpanFormatter.format(activity, 2, emptySet<Any>()), activity.text(R.id.subtitle))
    }
}
