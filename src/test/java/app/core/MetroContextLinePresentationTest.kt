package app.core

import android.view.ContextThemeWrapper
import app.bridge.ProtocolConverters
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.design.view.list.ListItemView
import com.cytadex.l10n.LinePresentationType
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.network.model.ServerId
import com.cytadex.CytadexApplication
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.google.android.gms.tasks.Task
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.gtfs.MVAgency
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSubGroup
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import com.telmezo.cytadex.protocol.presentation.MVConditional
import com.telmezo.cytadex.protocol.presentation.MVDelimiterToken
import com.telmezo.cytadex.protocol.presentation.MVLineTemplate
import com.telmezo.cytadex.protocol.presentation.MVLineTemplateToken
import com.telmezo.cytadex.protocol.presentation.MVPresentationLineTemplate
import com.telmezo.cytadex.protocol.presentation.MVPresentationType
import com.telmezo.cytadex.protocol.presentation.MVTokenConditional
import java.io.ByteArrayOutputStream
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication

/**
 * The line rows of the metro context the application loads (from a stand-in app server on this
 * machine, as in MetroContextLoaderTest): the metro sends, per agency and kind of screen, a line
 * text template, and a line's row is made by the template of its agency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class MetroContextLinePresentationTest {

    private companion object {
        const val SUBTITLE = "Northbound \u2022 Devonport Express \u2022 Inner harbour \u2022 Harbour Ferries \u2022 Ferries"
    }

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private var requests = 0
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url, R.string.server_path_cdn_server_url)
        // The metro context waits for the metro's configuration, whose own request this stand-in does not answer.
        testing.EmptyConfiguration.give()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /**
     * Metro 7 with the ferry agency 3, whose stop screens use template 5: a number shorter than
     * four letters goes in the icon (the group's image) and the title is the destination, a longer
     * one is the title itself; the subtitle is the direction, long name, second caption, agency and
     * route type joined by dots.
     */
    @Synchronized
    private fun handle(exchange: HttpExchange) {
        requests++
        val data = MVMetroAreaData()
        data.metroAreaId = 7
        data.setMetroAreaIdIsSet(true)
        data.revisionNumber = 21
        data.setRevisionNumberIsSet(true)
        data.metroAreaName = "Harbour City"
        data.countryCode = "NZ"
        data.metroLanguage = MVMetroLanguage().also { it.key = "en" }
        data.routeTypes = listOf(MVMetroRouteType().also {
            it.routeType = MVRouteType.Ferry
            it.localRouteTypeId = 40
            it.setLocalRouteTypeIdIsSet(true)
            it.name = "Ferries"
        })
        data.agencies = listOf(MVAgency(3, "Harbour Ferries", MVRouteType.Ferry,
            listOf(MVPresentationLineTemplate(MVPresentationType.STOP_DETAIL, 0, 5))))
        val numberOfFour = MVConditional(MVLineTemplateToken.LineNumber, 4)
        data.templates = listOf(MVLineTemplate(5,
            MVTokenConditional(numberOfFour, MVLineTemplateToken.LineNumber, MVLineTemplateToken.LineDestination),
            numberOfFour,
            MVTokenConditional(numberOfFour, MVLineTemplateToken.Empty, MVLineTemplateToken.LineNumber),
            false, MVDelimiterToken.Dot, listOf(MVLineTemplateToken.LineSubGroupCaption, MVLineTemplateToken.LineLongName,
                MVLineTemplateToken.LineGroupCaption2, MVLineTemplateToken.AgencyName, MVLineTemplateToken.RouteType)))
        val out = ByteArrayOutputStream()
        data.write(TBinaryProtocol(TIOStreamTransport(out)))
        val bytes = out.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun await(): MetroContext {
        val task: Task<MetroContext> = application.appDataManager.getTask("METRO_CONTEXT")
        while (!task.isComplete) {
            Thread.yield()
        }
        return task.result
    }

    /** A line of a group as the metro entity sync reads the server's line group summary. */
    private fun line(agencyId: Int, number: String): TransitLine {
        val summary = MVLineGroupSummary()
        summary.groupId = 100
        summary.setGroupIdIsSet(true)
        summary.agencyId = agencyId
        summary.setAgencyIdIsSet(true)
        summary.lineNumber = number
        summary.caption2 = "Inner harbour"
        summary.subGroups = listOf(MVLineSubGroup().also { it.subGroupId = 2; it.setSubGroupIdIsSet(true); it.name = "Northbound" })
        summary.lineSummaries = listOf(MVLineSummary().also {
            it.lineId = 101
            it.setLineIdIsSet(true)
            it.origin = "Devonport"
            it.destination = "Downtown"
            it.routeLongName = "Devonport Express"
            it.subGroupId = 2
            it.setSubGroupIdIsSet(true)
        })
        val group = ProtocolConverters.toEntityData(MetroEntityType.TRANSIT_LINE_GROUP, MVSyncedEntity.lineGroupSummary(summary)) as TransitLineGroup
        return group.lines[0]
    }

    private fun row(metroContext: MetroContext, line: TransitLine): ListItemView {
        val view = ListItemView(ContextThemeWrapper(application, R.style.CytadexTheme))
        LineTemplateFormatter.bindLine(metroContext.getLinePresentation(LinePresentationType.STOP_DETAIL), view, line)
        return view
    }

    @Test
    fun aLineRowFollowsItsAgencysTemplateAlsoOnceTheContextIsReadBackFromStore() {
        await()
        // Read again: from the copy stored with the metro revision, not the server.
        application.appDataManager.invalidate("METRO_CONTEXT")
        val metroContext = await()
        assertEquals(1, requests)

        val short = row(metroContext, line(3, "12"))
        assertEquals("Downtown", short.title.toString())
        assertEquals(SUBTITLE, short.subtitle.toString())
        // The short number is the icon's text, spoken first.
        assertEquals(application.getString(R.string.voice_over_line, "12") + "," +
            application.getString(R.string.voice_over_towards, "Downtown") + "," + SUBTITLE,
            short.contentDescription.toString())

        val long = row(metroContext, line(3, "X1234"))
        assertEquals("X1234", long.title.toString())
        assertEquals(SUBTITLE, long.subtitle.toString())

        // An agency without a template for the screen gets no parts.
        val other = row(metroContext, line(9, "12"))
        assertEquals("", other.title.toString())
        assertEquals("", other.subtitle.toString())
    }
}
