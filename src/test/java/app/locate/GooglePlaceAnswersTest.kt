/*
 * Feeds hand-written JSON answers straight into GeocodeResponse and
 * GooglePlaceAutocompleteResponse through onJsonResponse, with no network, and then checks what
 * each response object exposes. Both request objects are built from the Robolectric application
 * and one shared MetroContext whose country is "NZ". The last test sets the device locale to the
 * same country and reads the region from the autocomplete request body without sending it.
 */
package app.locate

import android.text.Spanned
import android.text.style.StyleSpan
import app.clicks3.SearchLocationItem2
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchAction
import config.AppConfiguration
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Google place answers' conversions: a geocode answer gives the place's coordinates under the
 * search item's own title (no match gives none, another status fails), and an autocomplete answer
 * gives one search item a suggestion, its matched letters in bold.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePlaceAnswersTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * One metro serves every request in these tests, and its country "NZ" matches the en-NZ locale
     * of the region test.
     */
    private val metroContext = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))

    @Test
    fun aGeocodeAnswerGivesThePlacesCoordinatesUnderTheSearchItemsTitle() {
        // The geocode result below carries only place_id and coordinates, so the expected title
        // "Harbour Museum" and subtitle "Quay Street" can only come from this item.
        val item = SearchLocationItem2("google_place_autocomplete", "p1", "museum", null, "Harbour Museum", "Quay Street", SearchAction.COPY, -1)
        val request = GeocodeRequest(app, metroContext, item)
        val answer = GeocodeResponse()

        // The same response object is fed three answers in turn: OK with one result, then
        // ZERO_RESULTS, then OVER_QUERY_LIMIT. The connection is passed as null here.
        answer.onJsonResponse(request, null, JSONObject("""{"status":"OK","results":[{"place_id":"p1","geometry":{"location":{"lat":-36.844,"lng":174.766}}}]}"""))
        val location = answer.locationDescriptor
        assertEquals("Harbour Museum", location.title)
        assertEquals(LatLonE6.fromDegrees(-36.844, 174.766), location.location)
        assertEquals("Quay Street", location.subtitle!!.single().text.toString())

        // A later answer replaces the earlier one: ZERO_RESULTS leaves locationDescriptor null,
        // while a quota status such as OVER_QUERY_LIMIT must throw IOException instead.
        answer.onJsonResponse(request, null, JSONObject("""{"status":"ZERO_RESULTS"}"""))
        assertNull(answer.locationDescriptor)
        assertThrows(IOException::class.java) { answer.onJsonResponse(request, null, JSONObject("""{"status":"OVER_QUERY_LIMIT"}""")) }
    }

    @Test
    fun anAutocompleteAnswerGivesOneItemASuggestionWithItsMatchInBold() {
        val request = GooglePlaceAutocompleteRequest(app, AppConfiguration(emptyMap()), metroContext, "harb", "token", null, null)
        val answer = GooglePlaceAutocompleteResponse()

        // openConnection on a URL only creates the HttpURLConnection object and does not connect,
        // so no server is needed. The second suggestion is a queryPrediction with no
        // placePrediction, and the single() below requires it to be dropped.
        answer.onJsonResponse(request, URL("http://127.0.0.1/").openConnection() as HttpURLConnection, JSONObject("""{"suggestions":[{"placePrediction":{"placeId":"p1","types":["museum"],
            "distanceMeters":120,"structuredFormat":{"mainText":{"text":"Harbour Museum","matches":[{"endOffset":4}]},
            "secondaryText":{"text":"Quay Street"}}}},{"queryPrediction":{}}]}"""))
        val item = answer.suggestions.single()
        assertEquals("p1", item.id)
        assertEquals("Harbour Museum", item.title.toString())
        val title = item.title as Spanned
        // The match gives only endOffset 4, and it is read as starting at 0, so the bold span
        // covers "Harb". Calling single() over spans of type Any also proves no other span was
        // added.
        val bold = title.getSpans(0, title.length, Any::class.java).single()
        assertEquals(0, title.getSpanStart(bold))
        assertEquals(4, title.getSpanEnd(bold))
        assertEquals("Quay Street", item.subtitleItems.single().text.toString())
        assertEquals(120, item.distanceMeters)
    }

    @Test
    fun aDeviceInTheMetrosCountryAsksForThatRegion() {
        // The default locale is process-wide, so it is saved here and put back in finally;
        // otherwise later tests in the same JVM would run under en-NZ.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("en-NZ"))
        try {
            val request = GooglePlaceAutocompleteRequest(app, AppConfiguration(emptyMap()), metroContext, "harb", "token", null, null)

            // optString does not throw when regionCode is absent, so a missing key shows up as a
            // failed comparison rather than an exception.
            assertEquals("nz", request.buildRequestBody().optString("regionCode"))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
