/*
 * Serves four encoded feeds from a local HTTP server, one agency feed and three line feeds, and
 * parses them with MetroTwitterFeedsRequest for metro 7 at revision 4. The CDN url is injected by
 * hand here. A Resources subclass returns the server's url for the CDN url string and defers every
 * other id, and a ContextWrapper hands out those resources. The stored line groups decide which
 * agency lists a line feed and which line feeds are kept.
 */
package app.dordenex

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupsInfoEntity
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.twitterservicealerts.MVGetMetroTwitterFeedsResponse
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeed
import com.telmezo.cytadex.protocol.twitterservicealerts.MVTwitterFeedType
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A metro's Twitter feeds fetched from the CDN, here a stand-in on 127.0.0.1, grouped by the
 * parser: agency feeds, and line feeds under the agency that the metro's stored line groups name.
 */
@RunWith(RobolectricTestRunner::class)
class MetroTwitterFeedsRequestTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private lateinit var cdn: HttpServer
    private lateinit var context: Context
    /**
     * Set by the handler to the query of the last request, so the test can check the metro id and
     * revision that were sent.
     */
    private var query: String? = null

    /**
     * refId is a Thrift int, so its isSet flag is raised with it. As the asserts show, it is read
     * as the agency id for an AGENCY feed and as the line group id for a LINE feed.
     */
    private fun feed(refId: Int, handle: String, type: MVTwitterFeedType) = MVTwitterFeed().apply {
        this.refId = refId
        setRefIdIsSet(true)
        this.handle = handle
        feedType = type
    }

    /**
     * Builds a row for metro 7, revision 4 and language en, with the id as text and an optional
     * agency id. The other columns are nulls and zeros.
     */
    private fun lineGroup(id: Int, title: String, agencyId: String?) =
        SearchableLineGroupEntity("7", "4", "en", id.toString(), "1", "Rail", agencyId, null,
            0, 0, null, title, null, null, null, null, null, null, null, null)

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free loopback port, which is read back from cdn.address
        // when the url is built.
        cdn = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        cdn.createContext("/cdn/") { exchange ->
            query = exchange.requestURI.query
            val response = MVGetMetroTwitterFeedsResponse()
            response.feeds = listOf(
                feed(100, "@harbourbus", MVTwitterFeedType.AGENCY),
                feed(11, "@westernline", MVTwitterFeedType.LINE),
                feed(12, "@easternline", MVTwitterFeedType.LINE),
                feed(99, "@oldline", MVTwitterFeedType.LINE),
            )
            val out = ByteArrayOutputStream()
            response.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        cdn.start()
        val base = app.resources
        // The url uses the port the server actually bound to.
        val cdnUrl = "http://127.0.0.1:${cdn.address.port}/cdn/"
        // Only the CDN url id is overridden, so every other string still comes from the app's own
        // resources.
        val resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getString(id: Int): String =
                if (id == R.string.server_path_cdn_server_url) cdnUrl else super.getString(id)
        }
        // Wraps the app, so every call except getResources reaches the real application.
        context = object : ContextWrapper(app) {
            override fun getResources(): Resources = resources
        }
    }

    @After
    fun tearDown() {
        cdn.stop(0)
    }

    @Test
    fun lineFeedsGoUnderTheirStoredLinesAgencyAndUnknownLinesAreDropped() {
        // Sets metro 7 to en, which matches the rows' language, before the rows are stored.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        runBlocking {
            dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "4", "en"), listOf(
                lineGroup(11, "Western Line", "200"),
                lineGroup(12, "Eastern Line", null),
            ))
        }
        val metro = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))

        // Parses the served feeds into feedsResult, joining the line feeds to the rows stored
        // above.
        val feeds = MetroTwitterFeedsRequest(RequestContext(context, null, null), metro).run().feedsResult

        assertEquals("metroId=7&metroRevisionNumber=4", query)
        assertEquals(listOf(ServerId(100)), feeds.agencyIds)
        assertEquals(mapOf(ServerId(100) to "@harbourbus"), feeds.agencyTwitterHandles)
        // The western line's agency lists it; the eastern line names no agency; line 99 is not stored.
        assertEquals(listOf(ServerId(200)), feeds.lineAgencyIds)
        assertEquals(listOf(ServerId(11)), feeds.agencyLines[ServerId(200)])
        assertEquals(mapOf(ServerId(11) to "@westernline", ServerId(12) to "@easternline"), feeds.lineTwitterHandles)
        assertEquals(setOf(ServerId(11), ServerId(12)), feeds.lines.keys)
    }
}
