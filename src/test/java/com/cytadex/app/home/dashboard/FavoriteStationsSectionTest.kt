/*
 * Hosts a FavoriteStationsSection in a bare activity and checks its header, its rows and a row's
 * click. Before the section is added, the test registers a USER_ACCOUNT data part whose loader
 * wraps the test's own FavoritesManager. It then polls the main looper until the section reports
 * its app data ready. Favourites are pushed straight through the manager's LocationsObserver, so
 * the section's reaction to a change is checked with no storage behind it. The empty-state check
 * runs before anything is stored.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.util.SparseArray
import android.view.View
import app.favorites.FavoritesManager
import app.metro2.TransitAgency2
import app.metro2.TransitStop2
import app.metro2.TransitStopAmenities
import com.cytadex.CytadexActivity
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.stop.FavoriteStop
import com.cytadex.data.gtfs.TransitType
import com.cytadex.design.view.list.TripleListItemView
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.domain.favorites.locations.FavoriteLocationsAndStops
import com.cytadex.network.model.ServerId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's favourite stations section lists the stops among the user's stored favourites,
 * opens a stop's screen from its row, and takes no space while there are none.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteStationsSectionTest {

    /**
     * An empty subclass of the app's base activity, used only as a container for the section
     * fragment.
     */
    class Host : CytadexActivity()

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The manager the section is given through the USER_ACCOUNT loader, and the one that store()
     * feeds.
     */
    private val manager = FavoritesManager(app, ServerId(5), "1")

    private val type = TransitType("5", "1", "en", "3", "Bus", PersistentLocalImage("bus", null),
        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    private val stop = TransitStop2("5", "1", "en", "42", "Central Station", "C1", null, PersistentImageSet(SparseArray()),
        LatLonE6(32_070_000, 34_770_000), emptyList(), emptyList(), emptyList(), emptyList(), type, TransitStopAmenities(0))
    private val gym = FavoriteLocation("gym-1", UtcTime(2_000L), LatLonE6(32_090_000, 34_790_000),
        listOf("Gym", "2 Side St"), FavoriteSource.MANUAL, "My gym", null)

    /**
     * Replaces the stored favourites in one call by invoking the manager's observer as a
     * repository change would. The items keep the order given.
     */
    private fun store(vararg items: FavoriteItem) =
        manager.LocationsObserver().onChanged(FavoriteLocationsAndStops("5", null, null, items.toList()))

    @Test
    fun storedStopsAreListedAndTheEmptySectionIsHidden() {
        // The loader returns a UserAccountManager built on the test's manager, so the section
        // observes the favourites that store() sets.
        app.appDataManager.registerPart("USER_ACCOUNT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = UserAccountManager(manager)
        })
        val section = FavoriteStationsSection()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, section).commitNow()
        // App data loads asynchronously, so the loop idles the main looper and sleeps until the
        // flag turns true. There is no deadline: if the data never becomes ready, the test hangs.
        while (!section.isAppDataReady) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(View.GONE, section.sectionHeader.visibility)

        // One location favourite and one stop favourite, so the section is given a mix and must
        // show the stop.
        store(FavoriteItem.Location(gym), FavoriteItem.Stop(FavoriteStop(UtcTime(4_000L), stop, FavoriteSource.MANUAL)))

        assertEquals(View.VISIBLE, section.sectionHeader.visibility)
        assertEquals(2, section.listView.childCount)
        // The stop's row is expected at index 1 of the list's two children.
        val row = section.listView.getChildAt(1) as TripleListItemView
        assertEquals("Central Station", row.title.toString())

        row.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(SelvoRoActivity::class.java.name, opened.component?.className)
        // The stop was built with id "42", so the started screen must carry ServerId(42) as its
        // stop extra.
        assertEquals(ServerId(42), opened.getParcelableExtra<ServerId>(SelvoRoActivity.EXTRA_STOP_ID))
    }
}
