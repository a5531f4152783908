package app.metro3

import app.core.MetroContext
import com.cytadex.CytadexApplication
import com.cytadex.database.DatabaseHelper
import com.cytadex.network.model.ServerId
import com.google.android.gms.tasks.Task
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.ReportCategoryConverter
import java.io.ByteArrayOutputStream
import metro.MetroTables
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication

/**
 * The metro context part that the application registers at start, loaded for the stored user's
 * metro (the user that StoredUserApplication stores before the start) from a stand-in app server on
 * this machine (the server addresses that the string resources give point at it), and the GTFS part
 * that waits for it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class MetroContextLoaderTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val requests = mutableListOf<String>()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", ::handle)
        server.start()
        // The application's own resources give the app server's addresses: point them at the stand-in.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url, R.string.server_path_cdn_server_url)
        // The metro context waits for the metro's configuration, whose own request this stand-in does not answer.
        testing.EmptyConfiguration.give()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** The app server: metro 7's data at revision 21, in English, for the metro data path. */
    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/services/")
        requests.add("${exchange.requestMethod} $path ${exchange.requestURI.query}")
        if (path == application.getString(R.string.api_path_metro_data_request_path)) {
            val data = MVMetroAreaData()
            data.metroAreaId = 7
            data.setMetroAreaIdIsSet(true)
            data.revisionNumber = 21
            data.setRevisionNumberIsSet(true)
            data.metroAreaName = "Harbour City"
            data.countryCode = "NZ"
            data.metroLanguage = MVMetroLanguage().also { it.key = "en" }
            data.defaultLocation = MVLatLon(-36_848_500, 174_763_300)
            data.routeTypes = listOf(MVMetroRouteType().also {
                it.routeType = MVRouteType.Ferry
                it.localRouteTypeId = 40
                it.setLocalRouteTypeIdIsSet(true)
                it.name = "Ferries"
            })
            val out = ByteArrayOutputStream()
            data.write(TBinaryProtocol(TIOStreamTransport(out)))
            val bytes = out.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/x-thrift")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        } else {
            exchange.sendResponseHeaders(404, -1)
        }
        exchange.close()
    }

    private fun <T> await(partId: String): Task<T> {
        val task = application.appDataManager.getTask<T>(partId)
        while (!task.isComplete) {
            Thread.yield()
        }
        return task
    }

    @Test
    fun theMetroContextComesFromTheServerIsStoredAndThenTheGtfsPartLoads() {
        val gtfs = await<Any>("GTFS_METRO_ENTITIES_LOADER")

        assertEquals(gtfs.exception?.toString(), true, gtfs.result)
        val metroInfo = (application.appDataManager.get("METRO_CONTEXT") as MetroContext).metroInfo
        assertEquals(ServerId(7), metroInfo.metroId)
        assertEquals(21L, metroInfo.revision)
        assertEquals("Harbour City", metroInfo.metroName)
        // The map opens on the metro's default location; the type keeps the protocol's route type.
        val metroContext = application.appDataManager.get("METRO_CONTEXT") as MetroContext
        assertEquals(LatLonE6(-36_848_500, 174_763_300), metroContext.area.center)
        val ferries = metroContext.getTransitType(ServerId(40))!!
        assertEquals(MVRouteType.Ferry, ReportCategoryConverter.encodeTransitType(ferries))
        // A ride on it shows the ferry's picture-in-picture icon.
        assertEquals("img_pip_ferry", application.resources.getResourceEntryName(ferries.vehicleType.pipIconResId))
        // No revision was stored, so the app server (not the CDN) is asked for the newest one.
        assertEquals(listOf("GET " + application.getString(R.string.api_path_metro_data_request_path) + " metroAreaId=7&metroRevisionNumber=-1&gtfsLanguage="), requests)
        val db = DatabaseHelper.get(application).readableDatabase
        assertEquals(21L, MetroTables.getRevision(db, ServerId(7)))
        assertEquals(true, MetroTables.INSTANCE.loadedColumn.load(db, ServerId(7), 21L))
    }

    @Test
    fun aStoredMetroContextIsLoadedAgainWithoutTheServerWhileItsLanguageIsTheMetroLanguage() {
        await<Any>("METRO_CONTEXT").result
        application.appDataManager.invalidate("METRO_CONTEXT")

        val again = await<MetroContext>("METRO_CONTEXT")

        assertEquals(again.exception?.toString(), 21L, again.result.metroInfo.revision)
        assertEquals("en", again.result.metroInfo.language)
        assertEquals(1, requests.size)

        // Another language chosen for the metro: the stored context is dropped and fetched in it.
        SetMetroLanguageSyncUseCase.invoke(application, "7", "fr")
        application.appDataManager.invalidate("METRO_CONTEXT")

        assertEquals(21L, await<MetroContext>("METRO_CONTEXT").result.metroInfo.revision)
        assertEquals(2, requests.size)
        assertTrue(requests[1], requests[1].endsWith("gtfsLanguage=fr"))
    }
}
