package com.cytadex.app.metro

import android.content.Context
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.network.ThriftSerializationConverter
import com.cytadex.core.network.octetStreamType
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.users.MVCountriesResponse
import com.telmezo.cytadex.protocol.users.MVCountry
import com.telmezo.cytadex.protocol.users.MVMetroArea
import config.AppConfiguration
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import java.net.InetSocketAddress
import org.apache.thrift.protocol.TBinaryProtocol
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import testing.answerThrift
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexActivity2

/**
 * The home menu's metro item (in a test host: the menu that shows it is not part of the app) names
 * the current metro once the supported metros (the CDN's, through the SUPPORTED_METROS part) hold
 * it and the configuration puts the user in the map home page's test group with metros on; it opens
 * the metro change screen.
 */
@RunWith(RobolectricTestRunner::class)
class MetroMenuItemFragmentTest {

    /** A screen of the app's kind that keeps the analytics events its fragments log. */
    class Host : CytadexActivity2(), AnalyticsHost {
        val events = mutableListOf<AnalyticsEvent>()
        override fun addEvent(event: AnalyticsEvent) {
            events += event
        }
    }

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.answerThrift(MVCountriesResponse().apply {
                countries = listOf(MVCountry().apply {
                    id = 3
                    setIdIsSet(true)
                    name = "New Zealand"
                    metroAreas = listOf(MVMetroArea().apply {
                        id = 7
                        setIdIsSet(true)
                        name = "Harbour City"
                    })
                })
            })
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        dropViewModelFactory()
    }

    /**
     * The view models' factory keeps the application of the first test that made one: drop it, so
     * the item's view model gets this test's application.
     */
    @Before
    fun dropViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun register(partId: String, part: Any) {
        app.appDataManager.registerPart(partId, object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) = part
        })
        app.appDataManager.invalidate(partId)
    }

    @Test
    fun theItemNamesTheCurrentMetro() {
        val client = HttpClient(OkHttp) {
            install(ContentNegotiation) { register(octetStreamType, ThriftSerializationConverter { TBinaryProtocol(it) }) }
            engine {
                addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()).build())
                }
            }
        }
        // The component's CDN client reaches the stand-in.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }
            .set(app.generatedComponent() as AppComponentImpl, client)
        register("METRO_CONTEXT", MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))))
        register("CONFIGURATION", AppConfiguration(mapOf("HOMEPAGE_2_TEST" to "GROUP_A", "metro_enabled" to "1")))

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MetroMenuItemFragment()).commitNow()
        val item = host.findViewById<ListItemView>(R.id.metro_menu_item)
        val deadline = System.currentTimeMillis() + 30_000
        while (item.title?.toString() != "Harbour City" && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals("Harbour City", item.title?.toString())
        assertTrue(item.isShown)
        assertTrue(host.events.isNotEmpty())

        // A click opens the metro change screen.
        item.performClick()
        assertEquals(ChangeMetroActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }
}
