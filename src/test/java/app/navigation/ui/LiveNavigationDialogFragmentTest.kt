/*
 * Drives the live-navigation dialogs on a bare activity wired to a real navigation service through
 * its binder. The tests check which activity, toast and service start follow each user choice.
 * setUp creates the service and makes bindService return its binder. It then starts the activity
 * and starts an event listener that the dialog factory needs. Each test sets up location access,
 * shows a dialog in the activity's fragment manager and clicks or dismisses it. Afterwards it
 * reads what the activity started, idling the main looper in between.
 */
package app.navigation.ui

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.cytadex.CytadexActivity2
import com.cytadex.app.navigation.MultiLegNavActivity
import com.cytadex.app.navigation.NavigationBenefitsDialogFragment
import com.cytadex.app.navigation.checkin.Checkin
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.navigation.NavigationEventListener
import com.cytadex.navigation.NavigationLeg
import com.cytadex.navigation.NavigationService
import com.cytadex.navigation.RequestedNavigationMode
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.navigation.MVNavigationLeg
import com.telmezo.cytadex.protocol.navigation.MVNavigationLegType
import com.telmezo.cytadex.protocol.navigation.MVNavigationRequest
import com.telmezo.cytadex.protocol.navigation.MVNavigationResponse
import com.telmezo.cytadex.protocol.reports.MVReportMode
import events.conditions.EventsTrackerStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.LocalServer

/**
 * Live navigation asked for a line or an itinerary: the benefits dialog comes first, then the
 * location check; with location on the navigation screen opens, without it nothing starts.
 */
@RunWith(RobolectricTestRunner::class)
class LiveNavigationDialogFragmentTest {

    /**
     * A concrete activity subclass for Robolectric to build; every dialog is shown in its fragment
     * manager.
     */
    class Screen : CytadexActivity2()

    private val application = RuntimeEnvironment.getApplication()
    private val line = TransitLine(ServerId(41), DbEntityRef(ServerId(4), null), "Harbour", "Airport")
    private lateinit var service: ServiceController<NavigationService>
    private lateinit var screen: Screen
    private lateinit var helper: NavigationEventListener

    /**
     * Runs what is queued on the main looper, which is where dialog callbacks and bind results
     * arrive.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        service = Robolectric.buildService(NavigationService::class.java).create()
        // Without this, binding to the service would not connect, and the listener would never
        // reach the created service.
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, NavigationService::class.java), service.get().onBind(null))
        // setup() takes the activity through create, start and resume so fragments can be shown.
        screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // The idle lets the listener's bind to the service complete before a test begins.
        helper = NavigationEventListener(screen).apply { start() }
        idle()
    }

    private fun locationOn() {
        // Grants both fine and background location and switches location on, so the location check
        // passes.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /**
     * Idling after show lets the fragment transaction run, so the dialog's view exists when the
     * test looks for buttons.
     */
    private fun show(dialog: androidx.fragment.app.DialogFragment) = dialog.also {
        it.show(screen.supportFragmentManager, null)
        idle()
    }

    @Test
    fun whileAnotherRideIsFollowedTheDialogStartsNavigatingTheLine() {
        val other = TransitLine(ServerId(42), DbEntityRef(ServerId(4), null), "Harbour", "Port")
        // Follows a check-in ride on another line for one hour, so a navigation is already running
        // when the dialog opens.
        service.get().startNavigation(Checkin("checkin", System.currentTimeMillis(), other, null,
            NavigationLeg(NavigationLeg.Type.TRANSIT, 0, emptyList(), other, null), emptyList(), emptyList(),
            System.currentTimeMillis() + 3_600_000, RequestedNavigationMode.REGULAR))
        locationOn()
        // With location on, newInstance is expected to return a dialog here; `!!` fails the test
        // if it returns null.
        val dialog = show(LiveNavigationDialogFragment.newInstance(screen, helper, line, ServerId(102))!!)

        // The button is matched by its text among the root layout's direct children only; first()
        // throws if none matches.
        val positive = screen.getString(R.string.location_rational_positive_button)
        (dialog.requireView() as android.view.ViewGroup).let { layout ->
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<Button>().first { it.text == positive }
        }.performClick()
        idle()

        // The positive choice must open the navigation screen. SINGLE_TOP with CLEAR_TOP reuses an
        // existing instance, and the dialog must be gone afterwards.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(MultiLegNavActivity::class.java.name, started.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withoutLocationClosingTheBenefitsAsksForItAndARefusalStartsNothing() {
        // Without location granted, newInstance must return the benefits dialog; the cast fails
        // the test otherwise.
        val benefits = show(LiveNavigationDialogFragment.newInstance(screen, helper, line, ServerId(102))
                as NavigationBenefitsDialogFragment)

        // Closing the benefits dialog leads to the location prompt, whose negative button is the
        // refusal.
        benefits.requireView().findViewById<Button>(R.id.action_button).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        // A refusal only shows this toast and starts no activity.
        assertEquals(screen.getString(R.string.location_rational_start_itinerary_navigation_not_permitted_message),
            ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
        // The preference counter for the displayed dialog reads 1 after this single showing; 0 is
        // its default when absent.
        assertEquals(1, EventsTrackerStore.getEventsPrefs(screen).getInt("live_direction_notification_dialog_displayed", 0))
    }

    @Test
    fun closingTheBenefitsOfAnItineraryFollowsTheServersNavigation() {
        val replies = LocalServer.ThriftReplies("/services/")
        // The finally block stops the server whether the assertions pass or fail.
        val server = LocalServer.create().apply { createContext("/services/", replies); start() }
        try {
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
            // The reply has an empty critical-area list, and its guid "nav-1" is what the resume
            // intent must name.
            val reply = MVNavigationResponse().apply {
                navigationGuid = "nav-1"
                legs = listOf(MVNavigationLeg().apply { type = MVNavigationLegType.WALK })
                relativeExpirationSeconds = 300
                reportMode = MVReportMode.Always
                criticalAreas = emptyList()
            }
            val received = MVNavigationRequest()
            replies.put(application.getString(R.string.api_path_itinerary_navigation_request_path), received, reply)
            val path = listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_001_000, 34_000_000))
            val walk = WalkLeg(Time(0L), Time(60_000L), LocationDescriptor.fromLatLon(path[0]),
                LocationDescriptor.fromLatLon(path[1]), Polylon(path, 0f), null, null, emptyList(), 0)
            val itinerary = Itinerary("guid-1", ItineraryMetadata("src", null, 2, null, null, true, false, false,
                true, null, "ctx", null), listOf(walk))
            locationOn()
            // The benefits dialog is given the itinerary directly under the argument key
            // "itinerary", without going through newInstance.
            val benefits = show(NavigationBenefitsDialogFragment().apply {
                arguments = Bundle().apply { putParcelable("itinerary", itinerary) }
            })

            // Dismissing starts the navigation request. The activity is started only after the
            // server round trip, so the loop idles the main looper every 20 ms. It stops polling
            // after 10 s and leaves any failure to the assertions.
            benefits.dismiss()
            val deadline = System.currentTimeMillis() + 10_000
            while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                idle()
            }

            assertEquals("guid-1", received.guid)
            // The navigation service must be started before or alongside the screen.
            assertEquals(NavigationService::class.java.name, shadowOf(screen).nextStartedService.component!!.className)
            // Bundle does not override equals, so the extras are compared through their string
            // forms.
            assertEquals(MultiLegNavActivity.createResumeIntent(screen, "nav-1").extras.toString(),
                shadowOf(screen).nextStartedActivity.extras.toString())
        } finally {
            server.stop(0)
        }
    }
}
