/*
 * Tests the routes into a wallet category's items list under Robolectric, using a wallet manager
 * with no plugins. That manager replaces the singleton before each test and is swapped back after.
 * Two tests click buttons in wallet widgets hosted in a small activity and read the intent the
 * shadow recorded; they expect the list activity with a category extra. The third test opens the
 * list for the active category and polls until its recycler holds the empty-state adapter. It then
 * lays the list out by hand to read the texts of the empty row.
 */
package com.cytadex.payment.wallet.center

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexActivity2
import com.cytadex.payment.wallet.widget.MyWalletWidget
import com.cytadex.payment.wallet.widget.WalletItemsActionWidget
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.payment.wallet.WalletCategory
import com.passportparking.mobile.transit.jta.R
import emptystate.EmptyStateAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import testing.SeparateBroadcasts
import org.junit.Before
import org.junit.Test
import app.ticketing.WalletConfig
import app.ticketing.WalletManager
import com.cytadex.app.CytadexAppApplication
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The wallet's category button, and the wallet widget's show-all button for the future tickets,
 * open the category's items list with the category as its "category" extra; the list, opened so, shows the category's title and, for a wallet with
 * no plugin, its empty state with the category's message.
 */
@RunWith(RobolectricTestRunner::class)
class WalletItemsListActivityTest {

    /**
     * The manager the application had, kept so that tearDown can put it back.
     */
    private lateinit var applicationWallet: WalletManager
    private lateinit var broadcasts: SeparateBroadcasts

    /**
     * A wallet with no plugin (the application's lists the tickets of whatever server is pointed at),
     * whose widgets hear no later test's wallet.
     */
    @Before
    fun setUp() {
        applicationWallet = WalletManager.getInstance()
        broadcasts = SeparateBroadcasts()
        // The replacement is built from two empty lists, so widgets created during the test read
        // this wallet and not the application's.
        WalletManager.instance = WalletManager(RuntimeEnvironment.getApplication() as CytadexAppApplication, WalletConfig(emptyList<Any>(), emptyList<Any>()))
    }

    @After
    fun tearDown() {
        // Restoring here keeps the replacement from reaching tests that run later in the same
        // process.
        WalletManager.instance = applicationWallet
        broadcasts.restore()
    }

    @Test
    fun theCategoryButtonOpensTheCategorysList() {
        val host = Robolectric.buildActivity(WalletHost::class.java).setup().get()
        val widget = WalletItemsActionWidget()
        // The widget reads its category and button text from its arguments, so they are set before
        // the fragment is added.
        widget.arguments = Bundle().apply {
            putParcelable("category", WalletCategory.HISTORY)
            putString("actionText", "All tickets")
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        val button = widget.requireView().findViewById<Button>(R.id.action)
        assertEquals("All tickets", button.text.toString())
        button.performClick()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(WalletItemsListActivity::class.java.name, started.component!!.className)
        // Calling getParcelableExtra without a class argument is deprecated on newer API levels;
        // the suppression keeps this check short.
        @Suppress("DEPRECATION")
        assertEquals(WalletCategory.HISTORY, started.getParcelableExtra<WalletCategory>("category"))
    }

    /** A screen of the app's kind to hold the wallet widget, which reports to its host's analytics. */
    class WalletHost : CytadexActivity2(), AnalyticsHost {
        /**
         * Drops every event, since none of these tests inspect analytics.
         */
        override fun addEvent(event: AnalyticsEvent) {
        }
    }

    @Test
    fun theWalletWidgetHidesWithoutItemsAndShowsAllFutureTickets() {
        val host = Robolectric.buildActivity(WalletHost::class.java).setup().get()
        val widget = MyWalletWidget()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        // 30,000,000,000 ns is 30 seconds. The loop idles the main looper in 10 ms steps until the
        // widget's view is gone or the time runs out.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (widget.requireView().visibility != View.GONE && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // With an empty wallet, the widget is expected to hide its whole view.
        assertEquals(View.GONE, widget.requireView().visibility)

        // performClick runs the click listener even though the widget's view is hidden.
        widget.requireView().findViewById<Button>(R.id.show_all_button).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WalletItemsListActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(WalletCategory.FUTURE, started.getParcelableExtra<WalletCategory>("category"))
    }

    @Test
    fun anEmptyCategoryShowsItsTitleAndEmptyState() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(WalletItemsListActivity::class.java,
            Intent(app, WalletItemsListActivity::class.java).putExtra("category", WalletCategory.ACTIVE as Parcelable)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val deadline = System.nanoTime() + 30_000_000_000L
        // Polls until the list swaps in the empty-state adapter, for up to 30 seconds.
        while (list.adapter !is EmptyStateAdapter && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(list.adapter is EmptyStateAdapter)
        assertEquals(app.getString(R.string.wallet_active_tickets_title), screen.title.toString())
        // Measuring and laying out at 1000 by 2000 px makes the recycler create its first row,
        // which getChildAt(0) then reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val row = list.getChildAt(0) as ViewGroup
        // Reads only the row's direct TextView children; the list of texts is passed as the
        // failure message, so a miss shows what was found.
        val texts = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), app.getString(R.string.wallet_active_tickets_empty) in texts)
    }
}
