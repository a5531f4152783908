/*
 * Runs ItineraryBridgeImpl.convertItinerary on a walk encoded by ItineraryProtocol, then checks
 * the result's id, its origin coordinates and the destination name taken from the stubbed
 * geocoder. App data parts are registered with loaders that return fixed objects, and
 * StandInGeocoder is given one address, which reset clears after each test. The conversion runs on
 * one background thread while the test thread pumps the main looper until the future completes.
 */
package com.cytadex.app.itinerary2

import android.content.Context
import android.location.Address
import app.core.MetroContext
import app.core.RequestHolder
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import geocoding.StandInGeocoder
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import userupload.UserAccount2

/**
 * The trip plan's itinerary converter reads a protocol itinerary into the app's model once the
 * metro and configuration parts are in, and names its unnamed places by the geocoder's address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInGeocoder::class])
class ItineraryBridgeImplTest {

    /**
     * The Robolectric application is cast to the app's class so its appDataManager can take the
     * parts registered in the test.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @After
    fun reset() = StandInGeocoder.reset()

    /**
     * Loader whose loadLocally ignores its arguments and returns the given object, so each
     * registered part needs no other loading.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    @Test
    fun aProtocolWalkConvertsWithItsPlacesNamed() {
        app.appDataManager.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, ServerId(12)))))
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        // StandInGeocoder answers with this single address; its featureName is expected as the
        // destination's title and its first address line as the caption.
        StandInGeocoder.addresses = listOf(Address(Locale.US).apply {
            featureName = "3 Quay St"
            setAddressLine(0, "3 Quay St, Harbour City")
        })
        // Both places are built from coordinates alone, so any name they end up with comes from
        // the geocoder.
        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
        val quay = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000))
        val path = Polylon(listOf(home.latLon!!, quay.latLon!!), true)
        val walk = Itinerary("walk-1", ItineraryMetadata(null, null, 0, null, null, false, false, false, false, null, null, null),
            listOf(WalkLeg(Time(0L), Time(600_000L), home, quay, path, null, null, emptyList(), 0)))

        // The parts' tasks answer on the main thread: convert on another and keep the main looper going.
        val executor = Executors.newSingleThreadExecutor()
        val conversion = executor.submit<Itinerary> {
            // Encoding first makes the test exercise the decoding in convertItinerary; runBlocking
            // keeps the executor thread until the suspend call returns.
            runBlocking { ItineraryBridgeImpl(app, Dispatchers.IO).convertItinerary(ItineraryProtocol.encodeItinerary(walk)) }
        }
        // The loop ends only once the future is done, whether the conversion returned or threw.
        while (!conversion.isDone) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        executor.shutdown()
        // get rethrows a conversion failure wrapped in an ExecutionException, which fails the
        // test.
        val converted = conversion.get()

        assertEquals("walk-1", converted.id)
        val leg = converted.legs.single() as WalkLeg
        // The origin keeps its exact coordinates through the protocol round trip.
        assertEquals(LatLonE6(-36_840_000, 174_760_000), leg.origin.latLon)
        assertEquals("3 Quay St", leg.destination.title)
        assertEquals("3 Quay St, Harbour City", leg.destination.caption)
    }
}
