/*
 * A Robolectric test that drives the onboarding favourites flow across three activities by hand.
 * It registers a metro context part and clicks the home favourite widget. It then feeds a search
 * result back through the shadow's receiveResult, builds the editor from the intent the onboarding
 * started, and feeds the editor's result back in turn. waitFor polls the main looper for
 * conditions that are met later, such as the editor becoming ready and the favourite being stored.
 */
package com.cytadex.app.intro.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.core.MetroContext
import app.mapping.TransitTypesPreferencesFragment
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchLocationActivity
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The onboarding's favorites page: "add home" searches for a place, the picked place opens the
 * favourite editor, whose keyboard Done keeps it among the user's favourite places; the page then says so
 * and the onboarding goes on to its transit types page (TransitTypesPreferencesFragmentTest follows the
 * pages after it).
 */
@RunWith(RobolectricTestRunner::class)
class UserOnboardingActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * The condition is checked first, so one that already holds returns without idling. Otherwise
     * it idles the main looper and sleeps 5 ms per round, failing with the description once 30 s
     * have passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    @Test
    fun addHomeKeepsThePickedPlaceAndGoesOnToTheTransitTypes() {
        // Registered before the onboarding is built, so its pages find a metro that is loaded
        // locally, without a server.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
        val onboarding = Robolectric.buildActivity(UserOnboardingActivity::class.java).setup().get()
        onboarding.findViewById<android.view.View>(R.id.favorite_widget_home).performClick()
        // The click starts the search for a result. Its recorded intent is used below to route the
        // result back to the onboarding.
        val search = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(SearchLocationActivity::class.java.name, search.intent.component!!.className)

        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000)).apply { title = "12 Queen St" }
        // Delivers RESULT_OK with the picked place under EXTRA_RESULT, as if the search had
        // returned it. The onboarding answers by starting the editor for a result.
        shadowOf(onboarding).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra(SearchLocationActivity.EXTRA_RESULT, home))
        val edit = shadowOf(onboarding).nextStartedActivityForResult
        assertEquals(FavoriteLocationEditorActivity::class.java.name, edit.intent.component!!.className)

        // Built from the intent the onboarding started, so the editor carries the place picked
        // above.
        val editor = Robolectric.buildActivity(FavoriteLocationEditorActivity::class.java, edit.intent).setup().get()
        // Done is only sent once the editor reports ready.
        waitFor("the editor's user account") { editor.isReady }
        // Sends the IME Done action straight to the field, the way the keyboard would.
        editor.findViewById<EditText>(R.id.name).apply { setText("Home") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The editor answered OK and finished at once. The stored favourite is waited for
        // separately because it appears later.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertTrue(editor.isFinishing)
        // The favourites are read from the USER_ACCOUNT app data part.
        val favorites = app.appDataManager.get("USER_ACCOUNT").let { it as UserAccountManager }.getFavoritesManager()
        waitFor("the favourite place") { favorites.locations.isNotEmpty() }
        assertEquals(listOf("Home"), favorites.locations.map { it.name })
        // The name comes from the editor's field and the title from the searched place, so both
        // halves of the flow are checked on the one stored entry.
        assertEquals(listOf("12 Queen St"), favorites.locations.map { (it.value as LocationDescriptor).title })

        // Checked both before and after the editor's result, because the flow moves to the next
        // page rather than ending the onboarding.
        assertFalse(onboarding.isFinishing)
        // The editor's OK result arrives with no data; the page answers with a toast and swaps its
        // container's fragment.
        shadowOf(onboarding).receiveResult(edit.intent, Activity.RESULT_OK, null)
        assertEquals(app.getString(R.string.favorite_location_added), ShadowToast.getTextOfLatestToast())
        assertTrue(onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container) is TransitTypesPreferencesFragment)
        assertFalse(onboarding.isFinishing)
    }
}
