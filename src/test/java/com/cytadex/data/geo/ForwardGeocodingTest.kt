/*
 * Runs the app component's geocoding repository under Robolectric. A local HTTP server answers
 * metro data requests. The component's HTTP client is replaced by reflection so that it reaches
 * that server. The geocoder shadow supplies addresses per name and records each name it is asked
 * for. metro7 records a revision and language for metro 7 before each test's lookups. stop shuts
 * the server and resets the shadow's state.
 */
package com.cytadex.data.geo

import android.location.Address
import app.metro2.DataRepositories
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import geocoding.StandInGeocoder
import java.net.InetSocketAddress
import java.util.Locale
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.StoredUserApplication
import testing.okHttpToThisMachine

/**
 * A place searched by name resolves, through the application component's geocoding repository, to
 * the first address that the platform geocoder (a stand-in) finds inside the metro's area, which the
 * CDN's metro data (a stand-in on this machine) bounds; a repeated search asks the geocoder once,
 * unless the first found nothing or failed.
 */
@Config(application = StoredUserApplication::class, shadows = [StandInGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class ForwardGeocodingTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>

    /** Metro data requests that the CDN fails before it answers. */
    private var failures = 0

    /** The CDN: metro 7's data at revision 4 in English, its area a box around the harbour. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler serves every path. Only paths ending in V4/GetMetroData get data, and only
        // once failures is used up. The test failures-- > 0 compares before it decrements. With
        // failures = 1, the first such request gets a 404 and the count drops to 0, so the next
        // request is answered.
        createContext("/") { exchange ->
            if (!exchange.requestURI.path.endsWith("V4/GetMetroData") || failures-- > 0) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            // The four corners span latitudes -36.9 to -36.8 and longitudes 174.7 to 174.8. The
            // Harbour City address at -36.844, 174.767 falls inside this box; the Far Town address
            // at 51.5, -0.1 falls outside it.
            val area = listOf(LatLonE6.fromDegrees(-36.9, 174.7), LatLonE6.fromDegrees(-36.9, 174.8),
                LatLonE6.fromDegrees(-36.8, 174.8), LatLonE6.fromDegrees(-36.8, 174.7))
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVMetroAreaData().apply {
                metroAreaId = 7
                setMetroAreaIdIsSet(true)
                // Revision 4 and language key "en" match what metro7 records for metro 7.
                revisionNumber = 4
                setRevisionNumberIsSet(true)
                metroLanguage = MVMetroLanguage().also { it.key = "en" }
                timeZone = "Pacific/Auckland"
                // The area's corners go in encoded with Polylon, which is the form the metro data
                // carries for its bounds.
                polygon = Polylon.encode(area)
            })
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        // Port 0 lets the system pick a free port.
        start()
    }

    @After
    fun stop() {
        // The shadow keeps places and asked names on its class rather than on the test instance,
        // so they are reset here to keep tests apart.
        server.stop(0)
        StandInGeocoder.reset()
    }

    /**
     * The feature name is the text before the first comma: "12 Quay Street, Harbour City" gives
     * "12 Quay Street". The test expects this as the address title, with the locality as the
     * subtitle.
     */
    private fun address(line: String, latitude: Double, longitude: Double) = Address(Locale.US).apply {
        featureName = line.substringBefore(",")
        locality = "Harbour City"
        setAddressLine(0, line)
        this.latitude = latitude
        this.longitude = longitude
    }

    private fun metro7(): AppComponentImpl {
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // httpClient is a private field, so reflection is used to put in a client that sends every
        // request to the local server.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // Recording revision 4 before any lookup means the repository requests the metro data this
        // server answers.
        runBlocking { component.metroRevisionInfoRepository.setMetroRevision("7", "4") }
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        return component
    }

    @Test
    fun aPlaceSearchedByNameResolvesToItsAddressInsideTheMetro() {
        val component = metro7()
        // The same name in another city, outside the metro's area, comes first.
        StandInGeocoder.places["Quay Street"] = listOf(address("Quay Street, Far Town", 51.5, -0.1),
            address("12 Quay Street, Harbour City", -36.844, 174.767))

        val found = runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") }
        // This second identical search must not reach the geocoder. askedNames holding a single
        // entry afterwards proves that.
        val again = runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") }

        // Only the Harbour City address passes the area filter. So it is both the best address and
        // the whole list, even though the geocoder returned it second.
        val best = found.bestAddress!!
        assertEquals(LatLonE6.fromDegrees(-36.844, 174.767), best.coordinates)
        assertEquals("12 Quay Street, Harbour City", best.address)
        assertEquals("12 Quay Street", best.addressTitle)
        assertEquals("Harbour City", best.addressSubtitle)
        assertEquals(listOf(best), found.addresses)
        assertEquals(found, again)
        assertEquals(listOf("Quay Street"), StandInGeocoder.askedNames)
    }

    @Test
    fun aNameThatTheGeocoderFoundNothingForIsAskedAgain() {
        val component = metro7()

        // No places are registered yet, so the lookup finds nothing and gives an empty address
        // list rather than an error.
        val none = runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") }
        StandInGeocoder.places["Quay Street"] = listOf(address("12 Quay Street, Harbour City", -36.844, 174.767))
        val found = runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") }

        assertEquals(emptyList<Any>(), none.addresses)
        assertEquals("12 Quay Street, Harbour City", found.bestAddress!!.address)
        // Two entries show that the empty result was not kept.
        assertEquals(listOf("Quay Street", "Quay Street"), StandInGeocoder.askedNames)
    }

    @Test
    fun aLookupThatFailedOnTheMetroDataIsMadeAgain() {
        val component = metro7()
        StandInGeocoder.places["Quay Street"] = listOf(address("12 Quay Street, Harbour City", -36.844, 174.767))
        // One failed metro data request: the first lookup runs into it, and the second gets the
        // data.
        failures = 1

        // runCatching captures the exception that escapes runBlocking, so the test can go on to
        // the retry.
        val failed = runCatching { runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") } }
        val found = runBlocking { component.geocodingRepository.getForwardGeocodingResult("7", "Quay Street") }

        assertEquals(true, failed.isFailure)
        // The retry succeeds, so the earlier failure was not kept as the answer.
        assertEquals("12 Quay Street, Harbour City", found.bestAddress!!.address)
    }
}
