/*
 * A local HTTP server answers the metro data request with metro 7 at revision 4, a bus agency 9
 * whose presentation list ties each screen to a template id, and templates 5 and 6; every other
 * path gets 404. The test puts a client that reaches this server into the application component's
 * private httpClient field by reflection, before the use case first fetches. It then runs the use
 * case on lines built by line, for two screens and two number lengths, and checks the list item
 * data.
 */
package com.cytadex.domain.gtfs.template

import android.util.SparseArray
import app.metro2.DataRepositories
import app.metro2.TransitAgency2
import app.metro2.TransitLine2
import app.metro2.TransitLineGroup2
import app.metro2.TransitLineGroupImageRefParams
import beltaria.ListItemTemplateData
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.data.gtfs.TransitType
import com.cytadex.l10n.LinePresentationType
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.gtfs.MVAgency
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.presentation.MVConditional
import com.telmezo.cytadex.protocol.presentation.MVDelimiterToken
import com.telmezo.cytadex.protocol.presentation.MVLineTemplate
import com.telmezo.cytadex.protocol.presentation.MVLineTemplateToken
import com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate
import com.telmezo.cytadex.protocol.presentation.MVPresentationType
import com.telmezo.cytadex.protocol.presentation.MVTokenConditional
import java.net.InetSocketAddress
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
import testing.okHttpToThisMachine

/**
 * A line's list item is made from its agency's template for the screen it shows on, which the
 * metro data that the CDN (a stand-in on this machine) gives names, through the application
 * component's line template repository.
 */
@RunWith(RobolectricTestRunner::class)
class GetTransitLineTemplateUseCaseTest {

    private val app = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>

    /**
     * The subtitle tokens, destination then agency name, are joined by the dot delimiter, which
     * gives "Airport • Harbour Buses" for the lines below.
     */
    private fun template(id: Int, title: MVLineTemplateToken, longTitle: MVLineTemplateToken) = MVLineTemplate(id,
        // The title: the long one when the line number has three characters or more.
        MVTokenConditional(MVConditional(MVLineTemplateToken.LineNumber, 3), longTitle, title),
        // The icon shows only for a line without a number.
        MVConditional(MVLineTemplateToken.LineNumber, 1),
        MVTokenConditional(MVConditional(MVLineTemplateToken.Empty, 0), MVLineTemplateToken.LineNumber, MVLineTemplateToken.Empty),
        false, MVDelimiterToken.Dot, listOf(MVLineTemplateToken.LineDestination, MVLineTemplateToken.AgencyName))

    /** The CDN: metro 7's data at revision 4 in English, with bus agency 9's templates by screen. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only a path ending in V4/GetMetroData gets a body; any other request gets 404 with no
        // body, and close ends every exchange.
        createContext("/") { exchange ->
            if (exchange.requestURI.path.endsWith("V4/GetMetroData")) {
                val data = MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 4
                    setRevisionNumberIsSet(true)
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVMetroRouteType().apply {
                        routeType = MVRouteType.Bus
                        localRouteTypeId = 3
                        setLocalRouteTypeIdIsSet(true)
                    })
                    agencies = listOf(MVAgency().apply {
                        agencyId = 9
                        setAgencyIdIsSet(true)
                        agencyName = "Harbour Buses"
                        routeType = MVRouteType.Bus
                        // This ties each screen to a template id: the itinerary to 6 and the stop
                        // detail to 5.
                        presentationBeltaRia = listOf(
                            MVPresentationLineTemplate(MVPresentationType.ITINERARY, 0, 6),
                            MVPresentationLineTemplate(MVPresentationType.STOP_DETAIL, 0, 5),
                        )
                    })
                    // Template 5 titles a short number with the number and a long one with the
                    // long name; template 6 shows the long name either way.
                    templates = listOf(
                        template(5, MVLineTemplateToken.LineNumber, MVLineTemplateToken.LineLongName),
                        template(6, MVLineTemplateToken.LineLongName, MVLineTemplateToken.LineLongName),
                    )
                }
                val body = TSerializer(TBinaryProtocol.Factory()).serialize(data)
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            } else {
                exchange.sendResponseHeaders(404, -1)
            }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * The number appears only in the group, which is built around the line with agency 9 and not
     * kept; the results below carry the number and the agency name, so the use case reaches them
     * from the line.
     */
    private fun line(number: String): TransitLine2 {
        // The bus transit type, the agency and the line all carry metro 7, revision 4 and "en",
        // the same values the server serves.
        val bus = TransitType("7", "4", "en", "3", "Bus", PersistentLocalImage("bus", null),
            TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
        val line = TransitLine2("7", "4", "en", "l$number", "Quay", "Airport", "Airport Express", null)
        TransitLineGroup2("7", "4", "en", "g$number", TransitAgency2("7", "4", "en", "9", bus, "Harbour Buses", null),
            3, number, null, null, arrayListOf(line), null, null, PersistentImageRefSet(SparseArray()),
            TransitLineGroupImageRefParams("", SparseArray(), ""))
        return line
    }

    @Test
    fun aLineIsShownWithItsAgencysTemplateForTheScreenFromTheMetroData() {
        // The locator gives the component as DataRepositories; the cast fails unless it is
        // AppComponentImpl.
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // The repository comes from the component, so its fetches go through the client set above.
        val useCase = GetTransitLineTemplateUseCase(app, component.transitBeltaRiaRepository)

        // Line number "70" has two characters, so the stop detail's template 5 titles it with the
        // number.
        val stopDetail = runBlocking { useCase.execute(LinePresentationType.STOP_DETAIL, line("70")) }

        assertEquals(ListItemTemplateData(null, "70", "Airport \u2022 Harbour Buses",
            "Voice over line 70,Airport \u2022 Harbour Buses"), stopDetail)
        // A number of three characters or more takes the long title; the itinerary's template is another.
        assertEquals("Airport Express", runBlocking { useCase.execute(LinePresentationType.STOP_DETAIL, line("701")) }.title)
        // The itinerary uses template 6, whose title is the long name even for "70".
        assertEquals("Airport Express", runBlocking { useCase.execute(LinePresentationType.ITINERARY, line("70")) }.title)
    }
}
