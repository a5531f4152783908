/*
 * Covers two paths of the alerts repository. In the first, a server on this machine records the
 * request line and answers every call with one MVServiceAlertDetails. The test then checks the URL
 * the data source builds and each field of the mapped alert. In the second, a remote that fails on
 * its first call shows that a failure is not kept, while a successful result is returned again
 * without a new fetch.
 */
package com.cytadex.data.dordenex.alerts

import app.dordenex.model.ServiceAlertAffectedTransitLineGroup
import com.cytadex.app.CytadexAppApplication
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.dordenex.alerts.remote.DefaultDordeNexRemoteDataSource
import com.cytadex.data.dordenex.alerts.remote.DordeNexRemoteDataSource
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.data.dordenex.model.ServiceAlertStatus
import com.telmezo.cytadex.protocol.common.MVFormattedText
import com.telmezo.cytadex.protocol.common.MVTextFormat
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine
import com.telmezo.cytadex.protocol.dordeNex.MVGetServiceAlertByIdResponse
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import styledtext.HtmlStyledText
import testing.LocalServer
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A service alert asked for by id from a stand-in alerts server on this machine, mapped to the
 * app's alert model; and the repository's rule for reusing a fetch.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultDordeNexRepositoryTest {

    /**
     * Written by the handler and read only after getServiceAlert has returned.
     */
    private var asked: String? = null
    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            asked = exchange.requestMethod + " " + exchange.requestURI
            exchange.answerThrift(MVGetServiceAlertByIdResponse().apply { serviceAlert = details() })
        }
        start()
    }
    private val client = clientToThisMachine(server)

    /**
     * Builds a new instance on each call, so the server and the second test each get their own.
     */
    private fun details() = MVServiceAlertDetails().apply {
        alertId = "a9"
        serviceStatus = MVServiceStatus().apply { category = MVServiceStatusCategory.Critical; desc = "Suspended" }
        title = "Line 7 suspended"
        alertPreviewText = "No service on line 7"
        publicationDate = 1_765_000_000_000L
        // Primitive Thrift fields are assigned as public fields here, which leaves their set flags
        // down, so each flag is raised by hand for the mapper to see the value.
        setPublicationDateIsSet(true)
        activeTo = 1_765_086_400_000L
        setActiveToIsSet(true)
        agencyId = 31
        setAgencyIdIsSet(true)
        affectedLines = listOf(MVAffectedLine().apply { lineGroupId = 7; setLineGroupIdIsSet(true); name = "7" })
        desc = MVFormattedText().apply { format = MVTextFormat.HTML; data = "<b>Works</b>"; baseUrl = "https://alerts.example/" }
        infoUrl = "https://alerts.example/a9"
    }

    @After
    fun stop() {
        client.close()
        server.stop(0)
    }

    @Test
    fun anAlertFetchedByIdMapsToTheAppsAlertInTheRequestedMetro() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // Given the runBlocking scope, any coroutine the repository launches in it is also awaited
        // before the test ends.
        val repository = DefaultDordeNexRepository(this, DefaultDordeNexRemoteDataSource(app, app.appConfig, client))

        val alert = repository.getServiceAlert(MetroEntityId("12", "a9"))

        // The metro and alert parts of the id become the metro_area_id and alert_id query
        // parameters.
        assertEquals("GET /services-app/services/V5/ServiceAlerts/ServiceAlertById?metro_area_id=12&alert_id=a9", asked)
        assertEquals(MetroEntityId("12", "a9"), alert.alertId)
        assertEquals(ServiceAlertStatus(ServiceAlertCategory.CRITICAL, "Suspended"), alert.status)
        assertEquals(UtcTime(1_765_000_000_000L), alert.publicationTime)
        // Only the publication and end times are set on the details, so startTime comes back null.
        assertEquals(null, alert.startTime)
        assertEquals(UtcTime(1_765_086_400_000L), alert.endTime)
        // The numeric agency and line group ids become strings paired with the metro of the
        // requested id, 12.
        assertEquals(MetroEntityId("12", "31"), alert.agencyId)
        assertEquals(listOf(ServiceAlertAffectedTransitLineGroup(MetroEntityId("12", "7"), "7", null)), alert.affectedLineGroups)
        assertEquals("No service on line 7", alert.previewText)
        assertEquals(HtmlStyledText("<b>Works</b>", "https://alerts.example/"), alert.description)
        assertEquals("https://alerts.example/a9", alert.infoUrl)
        // The details set no share URL, so the mapped alert has none, while infoUrl passes through
        // unchanged.
        assertEquals(null, alert.shareUrl)
    }

    @Test
    fun aFailedFetchIsMadeAgainWhileADoneOneIsReused() = runBlocking {
        var calls = 0
        val remote = object : DordeNexRemoteDataSource {
            override suspend fun getServiceAlert(id: MetroEntityId): MVServiceAlertDetails {
                calls++
                if (calls == 1) throw IOException("offline")
                return details()
            }
        }
        // This scope gets a SupervisorJob of its own. If the repository runs fetches in it, the
        // failed first fetch cannot cancel the scope that the second fetch runs in.
        val repository = DefaultDordeNexRepository(CoroutineScope(SupervisorJob()), remote)
        val id = MetroEntityId("12", "a9")

        try {
            repository.getServiceAlert(id)
            fail("the first fetch fails")
        } catch (expected: IOException) {
        }
        val second = repository.getServiceAlert(id)
        val third = repository.getServiceAlert(id)

        // Three reads make two calls: the failing first one, then the one that succeeds. The third
        // read makes no call and returns the very same object.
        assertEquals(2, calls)
        assertSame(second, third)
    }
}
