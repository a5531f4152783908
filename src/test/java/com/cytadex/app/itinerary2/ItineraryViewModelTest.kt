/*
 * Drives ItineraryViewModel through a collector on the main dispatcher that records every state it
 * emits, and waits for states by idling the main looper in awaitState. Before each test a metro
 * part is registered whose loader returns a fixed metro area, and afterwards the scope is
 * cancelled. The test sets a walk itinerary and waits for the success state, then saves the
 * favourite route and waits for a success state marked as favourite.
 */
package com.cytadex.app.itinerary2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.itinerary2.ItineraryState.ItineraryStateSuccess
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The itinerary screen's state: an itinerary handed to the view model is resolved and shown, and
 * saving it as a favourite stores its route, which marks it as a favourite.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Dispatchers.Main posts to the main looper, so this scope's coroutines advance only when the
     * test idles it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * The collector launched in the test appends each emitted state here, in order.
     */
    private val states = ArrayList<ItineraryState>()

    @Before
    fun setUp() {
        // Only the metro part is registered; its loader ignores its arguments.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * Polls up to 2000 times, idling the main looper and then sleeping 5 ms, so it waits at least
     * 10 seconds before failing. Only the latest state is tested, so a matching state that has
     * already been replaced does not count.
     */
    private fun awaitState(condition: (ItineraryState) -> Boolean): ItineraryState {
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            states.lastOrNull()?.takeIf(condition)?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no such state in $states")
    }

    @Test
    fun anItineraryShowsAndItsRouteIsSavedAsAFavorite() {
        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
        val gym = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000))
        val path = Polylon(listOf(home.latLon!!, gym.latLon!!), true)
        val itinerary = Itinerary("walk-1", ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null),
            listOf(WalkLeg(Time(0L), Time(600_000L), home, gym, path, null, null, emptyList(), 0)))
        val viewModel = ItineraryViewModel(app, SavedStateHandle())
        // Collection starts before setItinerary so the states it causes are recorded.
        scope.launch { viewModel.itineraryUiState.collect { states += it } }

        viewModel.setItinerary(itinerary)
        val shown = awaitState { it is ItineraryStateSuccess } as ItineraryStateSuccess
        assertEquals(itinerary, shown.itinerary)
        // A walk alone is no route to keep: the favourite button hides.
        assertNull(shown.isFavorite)
        assertEquals(itinerary, viewModel.getCurrentItinerary())

        // addFavoriteRoute answers true at once, and the favourite state arrives later as a
        // further emission, awaited below.
        assertEquals(true, viewModel.addFavoriteRoute())
        val saved = awaitState { it is ItineraryStateSuccess && it.isFavorite == true } as ItineraryStateSuccess
        assertEquals(itinerary, saved.itinerary)
    }
}
