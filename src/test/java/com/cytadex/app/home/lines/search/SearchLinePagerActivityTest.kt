package com.cytadex.app.home.lines.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupsInfoEntity
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.home.lines.search.SearchLineFragment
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
 * The line search that the map tab's lines link opens lists, per transit type of the metro, the
 * line groups stored for the metro revision in the GTFS database, and the picked line comes back
 * to the tab.
 */
@RunWith(RobolectricTestRunner::class)
class SearchLinePagerActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val rail = TransitType(ServerId(1), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val bus = TransitType(ServerId(2), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    private val ferry = TransitType(ServerId(3), "Ferry", null, TransitType.VehicleType.FERRY, TransitType.ViewType.DEFAULT)

    private fun lineGroup(revision: String, language: String, id: Int, title: String, transitTypeId: Int, sortingIndex: Int) =
        SearchableLineGroupEntity("7", revision, language, id.toString(), transitTypeId.toString(), "type", null, null,
            sortingIndex, 0, null, title, null, null, null, null, null, null, null, null)

    private fun page(search: SearchLinePagerActivity): SearchLineFragment =
        search.supportFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment

    private fun shownLines(page: SearchLineFragment): List<String> {
        // The page loads in the background: wait until it shows.
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recycler.childCount > 0) break
            Thread.sleep(10)
        }
        return (0 until recycler.childCount).map { (recycler.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun theMapTabsLineSearchListsTheStoredLinesPerTransitTypeAndThePickedLineOpensItsDetails() {
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail, bus, ferry), emptyList(), null, Polylon(emptyList(), 0f)))
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        runBlocking {
            dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "4", "en"), listOf(
                lineGroup("4", "en", 11, "Western Line", 1, 2),
                lineGroup("4", "en", 12, "Eastern Line", 1, 1),
                lineGroup("4", "en", 21, "Route 70", 2, 0),
            ))
            // Another revision's and another language's lines are not the metro's now.
            dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "3", "en"), listOf(lineGroup("3", "en", 13, "Old Line", 1, 0)))
            dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "4", "mi"), listOf(lineGroup("4", "mi", 14, "Raina", 1, 0)))
        }

        val homeIntent = HomeActivity.createStartIntent(app, Uri.parse("cytadex://lines"), HomeTab.DASHBOARD_MAP, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val start: Intent = shadowOf(home).nextStartedActivity
        val search = Robolectric.buildActivity(SearchLinePagerActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = search.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Rail", "Bus", "Ferry"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(listOf("Eastern Line", "Western Line"), shownLines(page(search)))

        // A transit type without lines shows the view the start gave the search.
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val emptyView = page(search).requireView().findViewById<ViewGroup>(R.id.empty_view)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (emptyView.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals(app.getString(R.string.search_lines_empty_state_message), (emptyView.getChildAt(0) as TextView).text.toString())

        // The picked bus line is the search's answer, and the tab opens its details.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val busPage = page(search)
        assertEquals(listOf("Route 70"), shownLines(busPage))
        busPage.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        assertEquals(true, search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        shadowOf(home).receiveResult(start, Activity.RESULT_OK, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val detail: Intent = shadowOf(home).nextStartedActivity
        assertEquals(LineDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(ServerId(21), IntentCompat.getParcelableExtra(detail, LineDetailActivity.EXTRA_LINE_GROUP_ID, ServerId::class.java))
    }
}
