package com.cytadex.app.home.homepage2

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import nearby.LocationDialogFragment
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.map.MapFragment
import com.cytadex.map.items.MapItem
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.Polylon
import com.cytadex.CytadexApplication
import java.util.concurrent.ConcurrentLinkedQueue
import org.junit.Assert.assertEquals
import testing.LocalServer
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The map home page: the home screen's map tab (DASHBOARD_MAP, HomepageDeepLinkFragment) holds it,
 * with its map, its sheet and the pieces that wait for it (the line chips, the pay button); a stop
 * that the map reports clicked opens the stop sheet over it, and a long press the place sheet.
 */
@RunWith(RobolectricTestRunner::class)
class Homepage2FragmentTest {

    /** The page's view model is an AndroidViewModel: its factory is made anew for this test's application. */
    @Before
    fun forgetTheEarlierTestsViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theMapTabShowsTheMapHomePageAndAClickedStopOpensItsSheet() {
        val intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.DASHBOARD_MAP, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as HomepageDeepLinkFragment
        val page = tab.childFragmentManager.findFragmentById(R.id.homepage_fragment) as Homepage2Fragment
        val map = page.childFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment
        assertSame(map, page.getMapFragment())
        assertTrue("the map is not shown", map.view!!.isShown)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.line_chips_fragment) != null)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.pay_fab_fragment) != null)

        // The stop sheet's view is read when made: the stop cannot be fetched here, which closes it.
        var stopRow: View? = null
        page.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is TransitStopBottomSheetDialog) stopRow = v.findViewById(R.id.stop_details)
            }
        }, false)
        map.onItemClick(MapItem(MapItem.Type.STOP, ServerId(7), LatLonE6(32_000_000, 34_000_000)))
        val deadline = System.currentTimeMillis() + 30_000
        while (stopRow == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            page.childFragmentManager.executePendingTransactions()
        }
        assertNotNull("the stop sheet is not shown", stopRow)

        // A long press on the map opens the place sheet; its origin button plans a trip from there.
        map.onLocationClick(LatLonE6(32_000_000, 34_000_000), true)
        page.childFragmentManager.executePendingTransactions()
        val placeSheet = page.childFragmentManager.fragments.filterIsInstance<LocationDialogFragment>().single()
        placeSheet.requireView().findViewById<View>(R.id.origin_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SuggestRoutesActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /**
     * With no metro chosen (no stored user, so the user and metro contexts fail to load) the map tab
     * shows its map and its page waits for the metro: no metro, no sections, and nothing thrown.
     */
    @Test
    fun withNoMetroTheMapTabShowsItsMapAndWaitsForTheMetro() {
        val thrown = ConcurrentLinkedQueue<Throwable>()
        val thread = Thread.currentThread()
        val previousHandler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> thrown.add(e) }
        try {
            val intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.DASHBOARD_MAP, 0)
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as HomepageDeepLinkFragment
            val page = tab.childFragmentManager.findFragmentById(R.id.homepage_fragment) as Homepage2Fragment
            val appDataManager = (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appDataManager
            val metroTask = appDataManager.getTask<Any>("METRO_CONTEXT")
            val accountTask = appDataManager.getTask<Any>("USER_ACCOUNT")
            val deadline = System.currentTimeMillis() + 30_000
            while (!(metroTask.isComplete && accountTask.isComplete) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue("the metro context did not finish loading", metroTask.isComplete && !metroTask.isSuccessful)
            // The page's favourite stops go on from the account's answer, on the IO dispatcher
            val settle = System.currentTimeMillis() + 2_000
            while (thrown.isEmpty() && System.currentTimeMillis() < settle) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue("thrown: $thrown", thrown.isEmpty())
            val uiState = ViewModelProvider(page)[Homepage2ViewModel::class.java].uiState.value
            assertNull(uiState.metroContext)
            assertTrue(uiState.sections.isEmpty())
            assertTrue("the map is not shown", page.getMapFragment().view!!.isShown)
        } finally {
            thread.uncaughtExceptionHandler = previousHandler
        }
    }

    /**
     * With the user's metro loaded, the page's state holds it, and the favourite stops (none here) fetched in it from
     * the app server (a stand-in on 127.0.0.1 that knows no entity).
     */
    @Test
    fun withAMetroThePageGoesOnWithIt() {
        val http = LocalServer.create()
        http.createContext("/services/") { exchange -> exchange.sendResponseHeaders(200, -1); exchange.close() }
        http.start()
        try {
            LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url)
            val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
            val appDataManager = (RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>).appDataManager
            appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
            })
            appDataManager.invalidate("METRO_CONTEXT")
            // The page reads the metro's configuration too, which no user's metro here loads.
            testing.EmptyConfiguration.give()
            val intent = HomeActivity.createStartIntent(RuntimeEnvironment.getApplication(), null, HomeTab.DASHBOARD_MAP, 0)
            val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
            val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as HomepageDeepLinkFragment
            val page = tab.childFragmentManager.findFragmentById(R.id.homepage_fragment) as Homepage2Fragment
            val viewModel = ViewModelProvider(page)[Homepage2ViewModel::class.java]
            val deadline = System.currentTimeMillis() + 30_000
            while (viewModel.uiState.value.metroContext == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertSame(metro, viewModel.uiState.value.metroContext?.metroInfo)
            assertTrue(viewModel.uiState.value.favoriteStops.isEmpty())
        } finally {
            http.stop(0)
        }
    }
}
