package com.cytadex.domain.gtfs.metro

import app.metro2.DataRepositories
import app.metro2.MetroLanguage
import com.cytadex.app.AppComponentImpl
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguagesResponse
import java.net.InetSocketAddress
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
 * A metro revision's languages through the application component: asked of the CDN (a stand-in on
 * this machine) once, then read from the GTFS database.
 */
@RunWith(RobolectricTestRunner::class)
class GetMetroLanguageDataSyncUseCaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val queries = mutableListOf<String>()

    /** The CDN: metro 7 at revision 3 has Hebrew as its default language and English besides. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            queries += exchange.requestURI.path.substringAfterLast("/services/") + "?" + exchange.requestURI.query
            val response = MVMetroLanguagesResponse().apply {
                languages = listOf(
                    MVMetroLanguage().apply { key = "he"; name = "Hebrew"; isDefault = true; setIsDefaultIsSet(true) },
                    MVMetroLanguage().apply { key = "en"; name = "English" },
                )
            }
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(response)
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun theLanguagesComeFromTheCdnOnceWithTheDefaultOneUnderTheEmptyKey() {
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))

        val first = GetMetroLanguageDataSyncUseCase.invoke(app, "7", "3")
        val again = GetMetroLanguageDataSyncUseCase.invoke(app, "7", "3")

        assertEquals(listOf(MetroLanguage("Hebrew", ""), MetroLanguage("English", "en")), first.languages)
        assertEquals(first.languages, again.languages)
        assertEquals(listOf("V4/GetMetroLanguages?metroAreaId=7&metroRevisionNumber=3"), queries)
    }
}
