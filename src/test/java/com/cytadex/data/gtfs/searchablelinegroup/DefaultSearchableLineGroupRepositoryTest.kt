/*
 * Checks how the app's searchable line group repository loads a metro's line search data into the
 * searchable_line_groups table. A local server serves two paths. One gives metro 7's Thrift metro
 * data, which gives the bus route type the local id 3. The other gives the line search file,
 * written as a big-endian section count followed by each section in Thrift binary; any other path
 * gets 404. Before each test the app component's private client is replaced by one aimed at that
 * server, and a user is written to the user datastore file. Each test sets sections, calls
 * getByIds and reads the stored rows through raw SQL.
 */
package com.cytadex.data.gtfs.searchablelinegroup

import app.metro2.DataRepositories
import app.metro2.GtfsDatabaseProvider
import com.cytadex.app.AppComponentImpl
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.image.toPersistentImage
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.user.local.UserEntity
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.common.MVSearchLineGroupItem
import com.telmezo.cytadex.protocol.common.MVTextOrImage
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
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
import styledtext.IconStyledText
import styledtext.PlainStyledText
import testing.okHttpToThisMachine

/**
 * How the line search data that the CDN (a stand-in on this machine) gives is stored: ranks by line
 * number, the searchable text of the subtitles and metadata, and a load that cannot be decoded.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultSearchableLineGroupRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Image id 42 with no params; this one decodes and becomes the icon part of a subtitle.
     */
    private val icon = MVImageReferenceWithParams(42, listOf())
    /**
     * Set by each test before the request; the server thread reads it when the search file is
     * asked for.
     */
    private var sections: List<MVSearchLineGroupSection> = emptyList()

    private fun line(id: Int, number: String, subtitle: List<MVTextOrImage>? = null, metadata: List<String>? = null) =
        MVSearchLineGroupItem().apply {
            lineGroupId = id
            title = "Line $number"
            lineNumber = number
            shortName = "S$number"
            this.subtitle = subtitle
            // Copied into a mutable list; null stays null.
            this.metadata = metadata?.toMutableList()
        }

    /** The CDN: metro 7's data at revision 4 in English (buses) and its line search data. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = ByteArrayOutputStream()
            // Matched by suffix, so any prefix before V4/GetMetroData is served.
            if (exchange.requestURI.path.endsWith("V4/GetMetroData")) {
                body.write(TSerializer(TBinaryProtocol.Factory()).serialize(MVMetroAreaData().apply {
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
                }))
            } else if (exchange.requestURI.path == "/v4/4/0/en/line_search_data_7.gz") {
                // A 4-byte big-endian section count, then each section written straight onto the
                // same buffer.
                DataOutputStream(body).writeInt(sections.size)
                sections.forEach { it.write(TBinaryProtocol(TIOStreamTransport(body))) }
            } else {
                // Unknown paths get 404 with no body and leave the handler before the success
                // headers are sent.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        start()
    }

    /**
     * The ServiceLocator entry for DataRepositories is the generated component, cast so the test
     * can reach its repository and its private client.
     */
    private val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
    private val database = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase

    @Before
    fun reachTheStandIn() {
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // The signed-in user, whose metro configuration the data's path reads.
        val userFile = File(File(app.filesDir, "datastore"), "user")
        // The datastore directory may not exist yet in a fresh app sandbox.
        userFile.parentFile!!.mkdirs()
        runBlocking {
            FileOutputStream(userFile).use {
                // Written with the app's own serializer, so the repository reads the file as a
                // normally stored user.
                ObjectDataStoreSerializer(UserEntity.ADAPTER, UserEntity.ADAPTER)
                    .writeTo(UserEntity("user-1", "token", 12, "7", "5.182.0.1753", "7", UtcTime(0L)), it)
            }
        }
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Reads the five columns of each row in order_index order, joined by |, with SQL null shown as
     * -.
     */
    private fun storedRows(): List<String> =
        database.openHelper.readableDatabase.query(
            "SELECT id, sorting_index, order_index, textual_subtitle, metadata FROM searchable_line_groups ORDER BY order_index"
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }
                .map { c -> (0 until 5).joinToString("|") { c.getString(it) ?: "-" } }.toList()
        }

    @Test
    fun linesAreRankedByNumberAndSearchedByTheirTextParts() {
        // The numbers come as 12, 5, 5A and 5, in that order; only item 1 has a subtitle and
        // metadata.
        sections = listOf(MVSearchLineGroupSection(MVRouteType.Bus, listOf(
            line(1, "12", listOf(MVTextOrImage.text("via"), MVTextOrImage.image(icon), MVTextOrImage.text("Quay")),
                listOf("12", "S12", "night", "S12")),
            line(2, "5"),
            line(3, "5A"),
            line(4, "5"),
        )))

        // Asks for id 1 only, yet all four items end up in the table.
        val groups = runBlocking { component.searchableLineGroupRepository.getByIds("7", "4", "en", setOf("1")) }

        // The text, image and text parts map, in order, to plain, icon and plain styled text.
        assertEquals(listOf(PlainStyledText("via"), IconStyledText(icon.toPersistentImage()!!), PlainStyledText("Quay")),
            groups.single().subtitle)
        // The bus section resolves to transit type 3, the local id from the metro data.
        assertEquals("3", groups.single().transitType.id)
        // Equal numbers share a rank; the numbers sort as numbers, then by their text. Only text parts
        // are searchable, and the metadata leaves out one copy of each value kept in its own column.
        assertEquals(listOf("1|2|0|via Quay|night S12", "2|0|1||-", "3|1|2||-", "4|0|3||-"), storedRows())
    }

    @Test
    fun aSubtitleImageThatCannotBeDecodedFailsTheWholeLoad() {
        // Item 2's only subtitle part is an image reference with id 0 and no params, which the
        // repository cannot decode.
        sections = listOf(MVSearchLineGroupSection(MVRouteType.Bus, listOf(
            line(1, "12"),
            line(2, "5", listOf(MVTextOrImage.image(MVImageReferenceWithParams(0, listOf())))),
        )))

        // runCatching holds on to the failure so its type can be checked.
        val failure = runCatching { runBlocking { component.searchableLineGroupRepository.getByIds("7", "4", "en", setOf("1")) } }

        assertTrue(failure.exceptionOrNull() is IllegalStateException)
        // Item 1 was valid, yet nothing is stored: the load fails as a whole.
        assertEquals(emptyList<String>(), storedRows())
    }
}
