/*
 * An end-to-end Robolectric test of the wallet's ticket widget against a local HTTP server. setUp
 * clears two process-wide singletons by reflection and swaps in a fresh WalletManager. It then
 * starts a server that answers the ticketing configuration and user wallet paths under /secured/
 * with fixed protocol objects, and points the secured app server URL at it. tearDown stops the
 * server, puts the saved WalletManager back, restores the broadcasts and clears the singletons
 * again. The test opens the wallet through WalletBridgeImpl, polls the laid-out widget until its
 * future list has rows, then checks where each ticket went and follows one into its details.
 */
package com.cytadex.app.home.wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.resources7.CrashReporter
import app.ticketing.PluginListAdapter
import app.ticketing.WalletManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.payment.WalletBridgeImpl
import com.cytadex.payment.wallet.widget.MyWalletWidgetFactory
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketListItemView
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketStatus
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgency
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingAgencyCapabilities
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
import testing.SeparateBroadcasts

/**
 * The pay button's wallet (WalletActivity2, as WalletBridgeImpl opens it) shows the wallet center,
 * whose wallet widget lists the user's tickets that a stand-in app server on 127.0.0.1 serves: the
 * active ones in its pager, the future ones in its list; a ticket opens its details, which offer a valid ticket's activation.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTicketsTest {

    /**
     * A new server per test: started in setUp and stopped in tearDown.
     */
    private lateinit var server: HttpServer
    /**
     * The manager that was current before setUp replaced it; tearDown puts it back.
     */
    private lateinit var applicationWallet: WalletManager
    /**
     * Created before the replacement manager and restored in tearDown.
     */
    private lateinit var broadcasts: SeparateBroadcasts

    /**
     * Every ticket carries provider 7 and agency key "metro", the id and key of the single agency
     * the served configuration lists. The title the widget rows show is "Ticket <id>", which the
     * assertion below reads.
     */
    private fun ticket(id: String, status: MVTicketStatus) = MVTicket().apply {
        providerId = 7
        setProviderIdIsSet(true)
        agencyKey = "metro"
        this.id = id
        this.status = status
        name = "Ticket $id"
    }

    /** The wallet store and the view models' factory keep the application of the test that made them. */
    private fun dropProcessWideState() {
        // Each pair is a class and the name of its static field. Setting it with a null receiver
        // clears that static field. A renamed field would fail the test here with
        // NoSuchFieldException.
        for ((type, name) in listOf(CrashReporter::class.java to "instance",
                ViewModelProvider.AndroidViewModelFactory::class.java to "_instance")) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    @Before
    fun setUp() {
        // Runs before the application and WalletManager are read, so setUp itself uses no instance
        // left by an earlier test.
        dropProcessWideState()
        val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // The application's wallet (its plugins and widgets) with empty caches, for this test alone,
        // heard by no earlier test's wallet widget.
        applicationWallet = WalletManager.getInstance()
        broadcasts = SeparateBroadcasts()
        // Built on this test's application but with the previous manager's config, and assigned as
        // the shared instance the screens opened below use.
        WalletManager.instance = WalletManager(application, applicationWallet.config)
        // Agency 7 "metro" with the TICKETS capability, matching the provider id and agency key of
        // every served ticket.
        val configuration = MVTicketingConfigurationResponse().apply {
            capabilities = listOf(MVTicketingAgencyCapabilities.TICKETS)
            agencies = listOf(MVTicketingAgency(7, "metro", "Metro"))
        }
        // One ticket per status: a VALID, b EXPIRED, c ACTIVE. The test expects a in the future
        // list, c in the pager and b in neither.
        val wallet = MVGetUserWalletResponse(listOf(ticket("a", MVTicketStatus.VALID),
            ticket("b", MVTicketStatus.EXPIRED), ticket("c", MVTicketStatus.ACTIVE)))
        // Read from the same string resources the app builds its requests from, so matching by
        // path suffix works whatever prefix precedes them.
        val configurationPath = application.getString(R.string.api_path_ticketing_configuration)
        val walletPath = application.getString(R.string.api_path_user_wallet)
        server = LocalServer.create()
        // One context handles every path under /secured/. Any path other than the two above gets
        // 404 with response length -1, meaning no body, and the exchange is closed.
        server.createContext("/secured/") { exchange ->
            when {
                exchange.requestURI.path.endsWith(configurationPath) -> LocalServer.answer(exchange, configuration)
                exchange.requestURI.path.endsWith(walletPath) -> LocalServer.answer(exchange, wallet)
                else -> { exchange.sendResponseHeaders(404, -1); exchange.close() }
            }
        }
        server.start()
        // Points the app's secured server URL at this server's /secured/ prefix, so both requests
        // land in the context above.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/secured/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        // A delay of 0 closes the server at once rather than waiting for open exchanges to finish.
        server.stop(0)
        WalletManager.instance = applicationWallet
        broadcasts.restore()
        // Cleared again so the instances built during this test don't stay reachable for the next
        // one.
        dropProcessWideState()
    }

    /**
     * Depth-first walk that adds each TicketListItemView found under view in child order, without
     * descending into one.
     */
    private fun collect(view: View, rows: MutableList<TicketListItemView>) {
        if (view is TicketListItemView) rows.add(view)
        else if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), rows) }
    }

    @Test
    fun thePayButtonsWalletListsTheServedTicketsAndOpensOne() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same bridge the pay button uses; it starts the wallet from host, and the shadow
        // records that intent instead of launching it.
        WalletBridgeImpl().openWallet(host)
        val opened = shadowOf(host).nextStartedActivity
        // The recorded intent builds the real wallet screen, so whatever the bridge put in it
        // reaches the screen.
        val screen = Robolectric.buildActivity(WalletActivity2::class.java, opened).setup().get()

        val rows = mutableListOf<TicketListItemView>()
        var widgetView: View? = null
        // A 30 s cap on waiting for the server's answers and the rows. On timeout rows stays empty
        // and the list assertion below fails.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (rows.isEmpty() && System.nanoTime() < deadline) {
            // Runs the main-looper tasks that network callbacks and fragment transactions posted
            // since the last round.
            shadowOf(Looper.getMainLooper()).idle()
            val decor = screen.window.decorView
            // Measured and laid out at 1080×1920 on every round, so views that create their
            // children at layout time have them before collect runs.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            val center = screen.supportFragmentManager.findFragmentById(R.id.wallet_fragment)
            // The widget fragment sits in the center fragment's child manager, tagged with its
            // factory's class name. Each step is null-safe because the fragments may not be added
            // yet.
            widgetView = center?.childFragmentManager?.findFragmentByTag(MyWalletWidgetFactory::class.java.name)?.view
            widgetView?.findViewById<View>(R.id.future)?.let { collect(it, rows) }
            // The sleep gives background threads time to deliver the server answers between
            // rounds.
            Thread.sleep(10)
        }
        // The future ticket in the list, the active one in the pager; the expired one in neither.
        assertEquals(listOf("Ticket a"), rows.map { it.title.toString() })
        // The pager's adapter holds the active tickets as plugin items; the ids compared are those
        // of the served MVTickets.
        val active = (widgetView!!.findViewById<ViewPager2>(R.id.view_pager).adapter as PluginListAdapter).items
        assertEquals(listOf("c"), active.map { (it!!.item as Ticket).webTicketId })

        // The single row is ticket a. The details intent is recorded on the wallet screen's
        // shadow, not on host's.
        rows[0].performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(TicketDetailsActivity::class.java.name, details.component!!.className)
        // The details of the valid ticket offer its activation.
        val detailsScreen = Robolectric.buildActivity(TicketDetailsActivity::class.java, details).setup().get()
        val activate = detailsScreen.findViewById<Button>(R.id.activate_button)
        val until = System.nanoTime() + 30_000_000_000L
        // Polls up to 30 s for the details screen to show its activate button; only the label is
        // asserted after the loop.
        while (activate.visibility != View.VISIBLE && System.nanoTime() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(detailsScreen.getString(R.string.ticket_details_action_activate), activate.text.toString())
    }
}
