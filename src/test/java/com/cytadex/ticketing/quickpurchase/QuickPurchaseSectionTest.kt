/*
 * Robolectric tests of the dashboard's quick purchase section. setUp clears the static singletons,
 * serves a three-item wallet on the wallet path, stores a payment account id, and registers a
 * configuration that enables the section with a limit of two items. openSection launches the home
 * screen and waits until the section shows its content. The tests then click rows and read the
 * queued intents with shadowOf(...).nextStartedActivity. wallet stays mutable until the section is
 * opened, which lets a test add a disclaimer. tearDown undoes the preferences and singletons so
 * the next test starts bare.
 */
package com.cytadex.ticketing.quickpurchase

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.home.clicks.PaymentAccountManager
import app.resources7.CrashReporter
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.protocol.QuickPurchaseIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseDisclaimer
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseInfo
import com.telmezo.cytadex.protocol.ticketingV2.MVQuickPurchaseItem
import config.AppConfiguration
import org.junit.After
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
import testing.LocalServer
import testing.StandInAppServer

/**
 * The dashboard's quick purchase section lists the first items of the wallet's quick purchase part,
 * served by a stand-in app server on 127.0.0.1, up to the configured count; an item opens the
 * purchase for it, and the selection screen lists every item.
 */
@RunWith(RobolectricTestRunner::class)
class QuickPurchaseSectionTest {

    /**
     * Cast so that setUp can reach its app data manager.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: HttpServer
    /**
     * Read each time the wallet path is requested, so changes made before openSection reach the
     * served answer.
     */
    private lateinit var wallet: MVGetUserWalletResponse

    /**
     * Called from both setUp and tearDown, so no test sees another test's instances.
     */
    private fun dropSingletons() {
        // The wallet store, the payment account manager and the view models' factory keep the application of the first test that
        // made them.
        CrashReporter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Title and subtitle differ from origin and destination, so the assertions can tell which
     * fields each screen shows.
     */
    private fun item(id: String, origin: String, destination: String) = MVQuickPurchaseItem().apply {
        this.id = id
        title = "Single ride $id"
        subtitle = "$origin - $destination"
        this.origin = origin
        this.destination = destination
    }

    @Before
    fun setUp() {
        dropSingletons()
        wallet = MVGetUserWalletResponse(ArrayList()).apply {
            quickPurchaseInfo = MVQuickPurchaseInfo().apply {
                items = arrayListOf(item("q1", "Central", "Harbour"), item("q2", "Airport", "Central"),
                    item("q3", "Harbour", "Stadium"))
            }
        }
        val walletPath = app.getString(R.string.api_path_user_wallet)
        server = LocalServer.create()
        // Only paths ending in the wallet path get an answer. Any other request gets 404, with -1
        // meaning no response body.
        server.createContext("/secured/") { exchange ->
            if (exchange.requestURI.path.endsWith(walletPath)) {
                LocalServer.answer(exchange, wallet)
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url)
        StandInAppServer.noTicketingAgencies()
        // commit writes synchronously, so the account id is stored before the home screen starts.
        app.getSharedPreferences("payment_account_manager", Context.MODE_PRIVATE).edit()
            .putString("payment_account_id", "account").commit()
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "QUICK_PURCHASE", "quick_purchase_enabled" to "1",
                    "quick_purchase_max_items" to "2"))
        })
        // Invalidated right after registering, so the configuration part is loaded again through
        // this loader.
        app.appDataManager.invalidate("CONFIGURATION")
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clearing the preferences leaves the next test without the stored account id.
        app.getSharedPreferences("payment_account_manager", Context.MODE_PRIVATE).edit().clear().commit()
        dropSingletons()
    }

    private fun idle() {
        // Twenty rounds of idling the main looper, each followed by a 5 ms sleep, give request
        // threads time to post results.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    /**
     * Idles, then retries find until the 30-second deadline. It returns the first non-null value
     * and otherwise throws an AssertionError naming what was awaited.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            find()?.let { return it }
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun openSection(): Pair<HomeActivity, QuickPurchaseSection> {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        // The section is the dashboard child tagged QUICK_PURCHASE, the same name the
        // configuration's HOMEPAGE_SECTIONS lists. It is accepted once its content_layout is
        // visible.
        val section = waitFor("the quick purchase items") {
            (dashboard.childFragmentManager.findFragmentByTag("QUICK_PURCHASE") as QuickPurchaseSection?)
                ?.takeIf { it.view?.findViewById<View>(R.id.content_layout)?.visibility == View.VISIBLE }
        }
        return home to section
    }

    @Test
    fun sectionListsTheServedItemsAndOpensTheirPurchase() {
        val (home, section) = openSection()
        val content = section.requireView().findViewById<ViewGroup>(R.id.content_layout)
        // The header, then the first two of the three items.
        assertEquals(3, content.childCount)
        // Child 1 is the first item. Dashboard rows show the origin as title and the destination
        // as subtitle, not the item's own title.
        val first = content.getChildAt(1) as ListItemView
        assertEquals("Central", first.title.toString())
        assertEquals("Harbour", first.subtitle.toString())
        assertEquals("Airport", (content.getChildAt(2) as ListItemView).title.toString())

        first.performClick()
        // nextStartedActivity takes the next intent off the shadow's queue, so each call sees a
        // different started activity.
        val purchase = shadowOf(home).nextStartedActivity
        assertEquals(PurchaseTicketActivity::class.java.name, purchase.component!!.className)
        assertEquals("q1", purchase.getParcelableExtra<QuickPurchaseIntent>("purchaseIntent")!!.ticketId)

        (content.findViewById<ListItemView>(R.id.header).accessoryView as Button).performClick()
        val selection = shadowOf(home).nextStartedActivity
        assertEquals(QuickPurchaseSelectionActivity::class.java.name, selection.component!!.className)

        // Robolectric does not start the captured intent itself, so the selection screen is built
        // from it here.
        val screen = Robolectric.buildActivity(QuickPurchaseSelectionActivity::class.java, selection).setup().get()
        val list = waitFor("the selection list") {
            // The selection screen lists all three items, without the dashboard's limit of two.
            screen.findViewById<RecyclerView>(R.id.recycler_view).takeIf { it.adapter?.itemCount == 3 }
        }
        // A fixed measure and layout make the list bind its view holders so position 2 can be
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        // Selection rows show the item's title, Single ride q3, unlike the dashboard rows.
        assertEquals("Single ride q3", row.findViewById<ListItemView>(R.id.selection_item).title.toString())
        row.performClick()
        val bought = shadowOf(screen).nextStartedActivity
        assertEquals("q3", bought.getParcelableExtra<QuickPurchaseIntent>("purchaseIntent")!!.ticketId)
    }

    @Test
    fun disclaimerComesFirstUntilTheUserOptsOut() {
        // Set before openSection, so the served wallet carries the disclaimer.
        wallet.quickPurchaseInfo.disclaimer = MVQuickPurchaseDisclaimer().apply {
            title = "Rides are charged to your card"
            actionText = "Continue"
        }
        val (home, section) = openSection()
        val first = section.requireView().findViewById<ViewGroup>(R.id.content_layout).getChildAt(1)

        first.performClick()
        val dialog = waitFor("the disclaimer") {
            section.childFragmentManager.findFragmentByTag("quick_purchase_disclaimer") as QuickPurchaseDisclaimerFragment?
        }
        // A null next intent shows that the click opened only the disclaimer.
        assertNull("no purchase before the disclaimer is accepted", shadowOf(home).nextStartedActivity)
        // The fragment's view exists only after it has been added and created, hence a separate
        // wait.
        val dialogView = waitFor("the disclaimer's view") { dialog.view }
        assertEquals("Rides are charged to your card", dialogView.findViewById<TextView>(R.id.title).text.toString())
        // Checking the box before the action button is what opts out of later disclaimers.
        dialogView.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialogView.findViewById<Button>(R.id.action_button).performClick()
        assertEquals("q1", shadowOf(home).nextStartedActivity.getParcelableExtra<QuickPurchaseIntent>("purchaseIntent")!!.ticketId)

        // Opted out: the next item opens its purchase at once.
        idle()
        // Child 2 is the second shown item, q2.
        section.requireView().findViewById<ViewGroup>(R.id.content_layout).getChildAt(2).performClick()
        assertEquals("q2", shadowOf(home).nextStartedActivity.getParcelableExtra<QuickPurchaseIntent>("purchaseIntent")!!.ticketId)
    }
}
