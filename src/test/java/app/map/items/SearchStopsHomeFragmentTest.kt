package app.map.items

import android.content.Intent
import android.os.Looper
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.StopsSearchFragment
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.home.stops.search.SearchStopPagerFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.google.android.material.tabs.TabLayout
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The stations tab lists the stops of each transit type of the metro from the metro revision's stops
 * in the GTFS database, and a picked stop opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchStopsHomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val rail = TransitType(ServerId(1), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val bus = TransitType(ServerId(2), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    private val ferry = TransitType(ServerId(3), "Ferry", null, TransitType.VehicleType.FERRY, TransitType.ViewType.DEFAULT)

    private fun stop(revision: String, language: String, id: Int, name: String, transitTypeId: Int) =
        TransitStopEntity("7", revision, language, id.toString(), name, null, null, PersistentImageSet(SparseArray()),
            -36848460, 174763332, emptyList(), emptyList(), emptyList(), emptyList(), transitTypeId.toString(),
            TransitStopAmenities(0))

    private fun shownStops(list: StopsSearchFragment): List<String> {
        // The list loads in the background: wait until it shows.
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recycler.childCount > 0) break
            Thread.sleep(10)
        }
        return (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
    }

    private fun stopList(home: HomeActivity): StopsSearchFragment {
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as SearchStopsHomeFragment
        val pager = tab.childFragmentManager.findFragmentById(R.id.search_stops_pager_fragment) as SearchStopPagerFragment
        return pager.childFragmentManager.findFragmentById(R.id.search_stops_fragment_container) as StopsSearchFragment
    }

    @Test
    fun theStationsTabListsEachTransitTypesStopsOfTheMetroRevisionAndOpensThePickedStop() {
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail, bus, ferry), emptyList(), null, Polylon(emptyList(), 0f)))
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getStopDao()
        runBlocking {
            dao.insertStops(listOf(
                stop("4", "en", 11, "Newmarket", 1),
                stop("4", "en", 12, "Britomart", 1),
                stop("4", "en", 21, "Queen Street", 2),
                // Another revision's and another language's stops are not the metro's now.
                stop("3", "en", 13, "Old Station", 1),
                stop("4", "mi", 14, "Te Waihorotiu", 1),
            ))
        }

        val intent = HomeActivity.createStartIntent(app, null, HomeTab.TRANSIT_TYPE_STATIONS, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Rail", "Bus", "Ferry"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Britomart", "Newmarket"), shownStops(stopList(home)))

        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val busStops = stopList(home)
        assertEquals(listOf("Queen Street"), shownStops(busStops))

        busStops.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val started: Intent = shadowOf(home).nextStartedActivity
        assertEquals(SelvoRoActivity::class.java.name, started.component!!.className)
        assertEquals(ServerId(21), IntentCompat.getParcelableExtra(started, SelvoRoActivity.EXTRA_STOP_ID, ServerId::class.java))

        // A transit type without stops says so.
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val emptyView = stopList(home).requireView().findViewById<View>(R.id.empty_view)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (emptyView.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, emptyView.visibility)
    }
}
