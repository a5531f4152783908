/*
 * Serves a fixed digests response, encoded with Thrift's binary protocol, from a local HTTP
 * server. AllServiceAlertDigestsRequest runs against it through a RequestContext whose CDN url
 * resource points at that server. The handler records each request's query string, so the tests
 * can check what was sent, or that nothing was. One test first stores a line group for metro 7 in
 * the GTFS database, so that the parsed digests can join the group 11 line digest to that stored
 * line.
 */
package app.dordenex

import app.core.MetroContext
import app.metro2.GtfsDatabaseProvider
import app.metro2.SearchableLineGroupEntity
import app.metro2.SearchableLineGroupsInfoEntity
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.dordenex.ServiceStatusCategory
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine
import com.telmezo.cytadex.protocol.dordeNex.MVDordeNexForAgency
import com.telmezo.cytadex.protocol.dordeNex.MVGetAllServiceAlertDigestsResponse
import com.telmezo.cytadex.protocol.dordeNex.MVLineAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory
import config.AppConfiguration
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.LocalServer
import java.io.ByteArrayOutputStream

/**
 * A metro's service alert digests fetched from the CDN, here a stand-in on 127.0.0.1, as the parser
 * builds them: metro alerts, per agency its line digests and alerts, line digests by line group with
 * the metro's stored line groups.
 */
@RunWith(RobolectricTestRunner::class)
class AllServiceAlertDigestsRequestTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private lateinit var cdn: HttpServer
    /**
     * Stays null unless the server handled a request, and the second test relies on that to show
     * nothing was sent.
     */
    private var query: String? = null
    /**
     * Metro id 7 and revision 4 must reappear in the parsed digests, and the stored line group
     * rows carry the same pair.
     */
    private val metro = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))

    private fun status(category: MVServiceStatusCategory) = MVServiceStatus().apply { this.category = category }

    private fun alert(id: String, category: MVServiceStatusCategory) = MVServiceAlertDigest().apply {
        alertId = id
        serviceStatus = status(category)
    }

    /**
     * Sets the line group id and its isSet flag only when a group is given, because a Thrift int
     * field counts as absent unless its flag is set. The shuttle digest passes null to take that
     * path.
     */
    private fun lineDigest(name: String, lineGroupId: Int?, vararg alertIds: String) = MVLineAlertDigest().apply {
        affectedLine = MVAffectedLine().apply {
            this.name = name
            if (lineGroupId != null) {
                this.lineGroupId = lineGroupId
                setLineGroupIdIsSet(true)
            }
        }
        serviceStatus = status(MVServiceStatusCategory.Critical)
        this.alertIds = alertIds.toList()
    }

    @Before
    fun setUp() {
        cdn = LocalServer.create()
        // Every request to /cdn/ gets the same response: one metro alert, plus agency 200 with one
        // agency alert and two line digests. One line digest is group 11 with alerts a-1 and a-2,
        // and the other is the shuttle with no group.
        cdn.createContext("/cdn/") { exchange ->
            query = exchange.requestURI.query
            val response = MVGetAllServiceAlertDigestsResponse(
                listOf(alert("metro-1", MVServiceStatusCategory.Info)),
                listOf(MVDordeNexForAgency().apply {
                    agencyId = 200
                    setAgencyIdIsSet(true)
                    lineAlerts = listOf(lineDigest("Western Line", 11, "a-1", "a-2"), lineDigest("Shuttle", null, "a-3"))
                    agencyAlerts = listOf(alert("agency-1", MVServiceStatusCategory.Modified))
                }),
            )
            val out = ByteArrayOutputStream()
            // The body is the response struct written in Thrift's binary protocol, and its byte
            // count is sent as the content length before the body.
            response.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        cdn.start()
    }

    @After
    fun tearDown() {
        cdn.stop(0)
    }

    /**
     * Only the mode string differs between the tests: with "1" the request is sent, and with "0"
     * nothing is sent and the digests come back empty, as the asserts show.
     */
    private fun request(mode: String) = AllServiceAlertDigestsRequest(
        RequestContext(LocalServer.contextWithUrl(LocalServer.url(cdn, "/cdn/"), R.string.server_path_cdn_server_url), null, null),
        metro, AppConfiguration(mapOf("service_alert_digests_mode" to mode)))

    @Test
    fun digestsAreReadByAgencyAndLineGroupWithTheStoredLines() {
        // Sets metro 7's language to en, which matches the language of the line group rows stored
        // next.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        runBlocking {
            // Runs inside runBlocking, so row 11 (agency "200", title Western Line) is stored
            // before the request runs. The asserts on digests.lines read that row back.
            dao.replaceLineGroups(SearchableLineGroupsInfoEntity("7", "4", "en"), listOf(
                SearchableLineGroupEntity("7", "4", "en", "11", "1", "Rail", "200", null,
                    0, 0, null, "Western Line", null, null, null, null, null, null, null, null),
            ))
        }

        val digests = request("1").run().digests

        // The query carries the app's language id resource, metro id 7 and the REGULAR user type,
        // in that order.
        assertEquals("langId=${app.getString(R.string.lang_id)}&metroAreaId=7&userType=REGULAR", query)
        assertEquals(ServerId(7), digests.metroId)
        assertEquals(4L, digests.revision)
        assertEquals(listOf("metro-1"), digests.metroAlerts.map { it.id })
        assertEquals(listOf(ServerId(200)), digests.agenciesIds)
        // The agency alert was sent as Modified and reads back as MODIFIED, so the status category
        // is mapped from the protocol enum.
        assertEquals(listOf(ServiceStatusCategory.MODIFIED), digests.agencyAlerts[ServerId(200)]!!.map { it.status.category })
        assertEquals(listOf("Western Line", "Shuttle"), digests.linesAlertsByAgency[ServerId(200)]!!.map { it.affectedLine.name })
        // The shuttle names no line group: only the western line is indexed by group and looked up.
        assertEquals(setOf(ServerId(11)), digests.linesAlertsByLineGroup.keys)
        assertEquals(listOf("a-1", "a-2"), digests.linesAlertsByLineGroup[ServerId(11)]!!.single().alertIds)
        assertEquals("Western Line", digests.lines[ServerId(11)]!!.title)
        // The agency comes from the stored row's agency column, "200", and is read back as a
        // ServerId reference.
        assertEquals(ServerId(200), digests.lines[ServerId(11)]!!.agencyRef!!.serverId)
    }

    @Test
    fun withoutADigestsModeNothingIsSentAndTheDigestsAreEmpty() {
        val digests = request("0").run().digests

        // A query that is still null proves the server received no request at all.
        assertNull(query)
        assertTrue(digests.metroAlerts.isEmpty())
        assertTrue(digests.agenciesIds.isEmpty())
        assertTrue(digests.lines.isEmpty())
    }
}
