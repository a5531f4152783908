/*
 * Builds the trip plan view model from saved-state arguments that hold two given places and a
 * departure in an hour with auto search on. Location, geocoding, latest-itinerary and favourites
 * sources are replaced by local objects, and the shared screen fixtures supply the rest.
 * Collecting its UI state on the fixtures' scope lets the plan run. The test idles the main looper
 * until the fixtures have recorded the expected number of requests and the results say the request
 * finished. It then checks the mode, the destination, and the headers and itineraries in order,
 * and that the later-time step adds exactly one more request.
 */
package com.cytadex.feature.tripplan

import android.location.Location
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.configuration.AppConfig
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.geo.GeocodingRepository
import com.cytadex.data.location.location.LocationRepository
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.latest.LatestItineraryRepository
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.core.model.time.UtcTime
import com.cytadex.feature.metroFive
import com.cytadex.feature.tripplan.model.TripPlanContentUiMode
import com.cytadex.feature.tripplan.model.TripPlanDay
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.feature.tripplan.model.TripPlanResultItem
import com.cytadex.feature.tripplan.model.TripPlanContentUiState
import com.cytadex.feature.tripplan.model.TripPlanUiState
import geocoding.GeocodingResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trip plan screen's view model, started with the trip plan arguments its openers hand it: it
 * plans the trip on a stand-in app server on this machine and lists the itineraries by section.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanViewModelTest {

    /**
     * Each test class names its own fixtures, and stop() runs after every test.
     */
    private val fixtures = TripPlanScreenFixtures("trip-plan-view-model")

    @After
    fun stop() = fixtures.stop()

    /**
     * Takes the coordinates of TripPlanFixtures.params' route but gives each place its own
     * description; "Central" is later asserted from the options state.
     */
    private val home = TripPlanParamLocation(TripPlanFixtures.params.route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)
    private val central = TripPlanParamLocation(TripPlanFixtures.params.route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)

    /** The device has no location fix: these places are given. */
    private val noLocation = object : LocationRepository {
        override suspend fun getLastLocation(): Location? = null
        override fun getLastKnownLocation(): Location? = null
    }

    /**
     * Forward and reverse geocoding both answer with a null result and an empty list, whatever
     * metro, address or coordinates are asked.
     */
    private val noGeocoding = object : GeocodingRepository {
        override suspend fun getForwardGeocodingResult(metroId: String, addressName: String) = GeocodingResult(null, emptyList())
        override suspend fun getReverseGeocodingResult(coordinates: LatLonE6) = GeocodingResult(null, emptyList())
    }

    /**
     * No latest itinerary is stored, and setting one does nothing, so no earlier plan feeds this
     * one.
     */
    private val noLatest = object : LatestItineraryRepository {
        override suspend fun getLatestItinerary() = null
        override fun setLatestItineraryId(itineraryId: ItineraryId) = Unit
    }

    /** Not asked to add favourites (no auto_add_to_favorites). */
    private val noFavorites = object : FavoriteLocationsStore {
        // Every member throws through error(), so any call fails the test at once.
        override fun observeFavoriteLocations(metroId: String) = error("not used")
        override suspend fun add(metroId: String, location: FavoriteLocation) = error("not used")
        override suspend fun addToCache(location: FavoriteLocation, metroId: String) = error("not used")
        override suspend fun remove(location: FavoriteLocation, metroId: String) = error("not used")
        override suspend fun setHome(metroId: String, home: FavoriteLocation?) = error("not used")
        override suspend fun update(metroId: String, location: FavoriteLocation?) = error("not used")
    }

    @Test
    fun theArgumentsPlacesArePlannedOnTheServerAndTheItinerariesListedBySection() {
        // Rounds now down to the whole minute and adds an hour, e.g. 125_999 ms becomes 120_000,
        // then 3_720_000, so the departure is a future whole-minute time.
        val inAnHour = System.currentTimeMillis() / 60_000 * 60_000 + 3_600_000
        // The test never asks for a search itself, so the request it waits for comes from these
        // arguments having autoSearch on.
        val args = TripPlanArgs(home, central, null, TripPlanTime(UtcTime(inAnHour), TripPlanTime.Type.DEPART, false), autoSearch = true)
        val viewModel = TripPlanViewModel(
            SavedStateHandle(mapOf("trip_plan_args" to args)), fixtures.scope, Dispatchers.IO, AppConfig(), noLocation, noGeocoding,
            fixtures.noConfiguration, fixtures.tripPlans, fixtures.noRealTime, noLatest, noFavorites, metroFive(), fixtures.scheduleTimes,
            fixtures.formatUseCases, fixtures.dataInputs, fixtures.gtfsBridge, fixtures.noAds, fixtures.launcher,
        )
        // The collector stays active through both plans and is cancelled only after the second one
        // has finished.
        val observing = viewModel.tripPlanUiState.launchIn(fixtures.scope)

        // Gives null until the state is Success with results content, so the wait loop keeps going
        // through loading states.
        fun results() = ((viewModel.tripPlanUiState.value as? TripPlanUiState.Success)?.contentUiState as? TripPlanContentUiState.TripPlanResults)
        fun awaitPlan(searches: Int) {
            val deadline = System.currentTimeMillis() + 20_000
            // Keeps looping while fewer than `searches` requests are recorded or the results are
            // unfinished. Each pass idles the main looper so posted work runs, then sleeps 5 ms
            // for the IO work. After 20 s it stops and the asserts report what is there.
            while ((fixtures.requests.size < searches || results()?.isRequestFinished != true) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
        }
        awaitPlan(1)

        // The cast fails the test if the plan ended in any state but Success.
        val state = viewModel.tripPlanUiState.value as TripPlanUiState.Success
        assertEquals(TripPlanContentUiMode.TRIP_PLAN, state.contentUiMode)
        assertEquals("Central", state.optionsUiState.destination?.description)
        // Headers map to their title, itineraries to their id and any other row to its item id: a
        // Suggested section holding a, then a Walking section holding b.
        assertEquals(
            listOf("Suggested", "a", "Walking", "b"),
            results()!!.items.map {
                when (it) {
                    is TripPlanResultItem.TripPlanSectionHeaderResultItem -> it.title
                    is TripPlanResultItem.TripPlanItineraryResultItem -> it.itineraryId.id
                    else -> it.itemId
                }
            },
        )
        // One request so far: the auto search planned once, not twice.
        assertEquals(1, fixtures.requests.size)

        // The later button moves the departure by the interval, within the days offered, and plans again
        val later = viewModel.setTimeInterval(persistentListOf(TripPlanDay(inAnHour, "Today")), 15)
        // setTimeInterval returns the new time: inAnHour plus 15 × 60_000 = 900_000 ms. The !!
        // fails the test if it returns null.
        assertEquals(inAnHour + 15 * 60_000, later!!.millis)
        // The moved departure plans again, so the loop now waits for a second request and its
        // finished results.
        awaitPlan(2)
        observing.cancel()
        // Still two after cancelling: the shift made one new request, not more.
        assertEquals(2, fixtures.requests.size)
    }
}
