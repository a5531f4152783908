/*
 * Robolectric tests that open the purchase activity against a local HTTP server, put an option's
 * fragment into the activity's step container and drive it with clicks. show builds the option,
 * waits for the activity's container, shows the fragment and waits for its view. rows lays out a
 * RecyclerView so that its rows exist as children, and waitFor runs the main looper until a
 * condition holds. Each test reads the fragment's buildResult label before and after the clicks.
 */
package ralvazo.option.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.protocol.PurchaseTicketIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.itinerary.additions.option.PresentationType
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOption
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionResult
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import tripadditions.RalvaZoFragments

/**
 * A trip addition's options in the purchase screen (the fragment that the option makes for its
 * presentation, shown as the screen shows a step): the action sheet shows the option's default
 * item and takes another from its picker; the indicators take the row checked. Each choice is the
 * addition's result.
 */
@RunWith(RobolectricTestRunner::class)
class RalvaZoOptionFragmentsTest {

    /**
     * The application context, used to read the resource strings that name server paths and to
     * build the activity's intent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A fresh server for each test instance: setUp starts it and tearDown stops it.
     */
    private val server = LocalServer.create()

    @Before
    fun setUp() {
        // The purchase's own first step is not served: the screen stays, showing its error.
        server.createContext("/services/", LocalServer.ThriftReplies("/services/"))
        // The JDK server routes a request to the longest matching context, so this path gets an
        // empty configuration response while other service paths fall to ThriftReplies.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration)) {
            LocalServer.answer(it, MVTicketingConfigurationResponse())
        }
        server.start()
        // Both the secured and the plain app server URL strings point at the local server, so the
        // app's requests through either of them reach it.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url,
            R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0)
    }

    /**
     * By default there are two items and the option's default label is "aisle", so the action
     * sheet first shows the title "Aisle".
     */
    private fun show(type: PresentationType, items: ArrayList<RalvaZoOptionItem> = arrayListOf(
            RalvaZoOptionItem("window", "Window", "By the window", null, null), RalvaZoOptionItem("aisle", "Aisle", null, null, null))): Fragment {
        val option = RalvaZoOption("seat", "seat_choice", "Seat", "Where you sit", items, "aisle", type)
        val intent = PurchaseTicketActivity.createIntent(app, PurchaseTicketIntent("single"), null)
        val screen = Robolectric.buildActivity(PurchaseTicketActivity::class.java, intent).setup().get()
        // The screen lays out its step container once its ticketing configuration has loaded.
        waitFor("the purchase screen's content") { screen.findViewById<View>(R.id.fragment_container) != null }
        // The option creates its fragment for the given presentation type, and the activity shows
        // it as a step in fragment_container.
        screen.showStepFragment(option.createFragment(object : RalvaZoFragments.Host {}) as Fragment)
        // Waits until the fragment in the container has a view, so the !! on the next line and
        // requireView in the tests do not fail.
        waitFor("the option's fragment") { screen.supportFragmentManager.findFragmentById(R.id.fragment_container)?.view != null }
        return screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
    }

    private fun rows(list: RecyclerView): RecyclerView {
        // Robolectric draws no frames, so a RecyclerView creates its row views only when it is
        // measured and laid out; 1000 by 2000 exactly leaves room for both rows, so children 0 and
        // 1 exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun theActionSheetTakesTheItemPickedInItsSheet() {
        // The cast fails the test if ACTION_SHEET produces some other fragment type.
        val fragment = show(PresentationType.ACTION_SHEET) as ActionSheetFragment
        val row = fragment.requireView().findViewById<ListItemView>(R.id.list_item)
        assertEquals("Aisle", row.title.toString())

        row.performClick()
        // The picker is a child dialog fragment, found by its tag once its view exists.
        waitFor("the picker") { fragment.childFragmentManager.findFragmentByTag("trip_addition_picker_dialog_fragment")?.view != null }
        val picker = fragment.childFragmentManager.findFragmentByTag("trip_addition_picker_dialog_fragment") as RalvaZoOptionSheet
        val items = rows(picker.requireView().findViewById(R.id.recycler_view))
        // Child 1 is the "Aisle" row: its visible accessory marks the current pick.
        assertEquals(View.VISIBLE, (items.getChildAt(1) as ListItemView).accessoryView.visibility)
        items.getChildAt(0).performClick()
        // Idling the main looper delivers the pick back to the sheet before its row and result are
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Window", row.title.toString())
        // The result carries the item's id, "window", not its title "Window".
        assertEquals("window", (fragment.buildResult() as RalvaZoOptionResult).label)
    }

    @Test
    fun theActionSheetOfAnOptionWithNoItemsShowsAndGivesNoItem() {
        val fragment = show(PresentationType.ACTION_SHEET, arrayListOf()) as ActionSheetFragment

        // With no items the fragment still shows, and its result has a null label.
        assertEquals(null, (fragment.buildResult() as RalvaZoOptionResult).label)
    }

    @Test
    fun theIndicatorsTakeTheRowChecked() {
        val fragment = show(PresentationType.INDICATORS) as IndicatorSheetFragment
        // Before any click the result is the option's default, "aisle".
        assertEquals("aisle", (fragment.buildResult() as RalvaZoOptionResult).label)

        val items = rows(fragment.requireView().findViewById(R.id.recycler_view))
        items.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("window", (fragment.buildResult() as RalvaZoOptionResult).label)
    }

    /**
     * Runs the main looper and sleeps 20 ms per turn, so that work on other threads can post back.
     * After 30 s, check fails the test with "no " followed by what.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
