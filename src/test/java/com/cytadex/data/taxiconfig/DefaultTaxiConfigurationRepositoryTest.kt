/*
 * Runs DefaultTaxiConfigurationRepository against an HTTP server started in this JVM. The server
 * logs each request and answers with whatever response the test last put in answer. The repository
 * is wired with a configuration repository that yields true for every key, a local data source
 * whose store lives in a temporary directory, and a remote data source whose client points at that
 * server. Each test sets answer, calls loadConfig for metro "12", and then checks the request log,
 * the mapped TaxiConfiguration and the stored value. stop() then closes the client, stops the
 * server, cancels the scope and removes the directory.
 */
package com.cytadex.data.taxiconfig

import com.cytadex.CytadexApplication
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.configuration.ConfigurationKey
import com.cytadex.data.configuration.ConfigurationRepository
import com.cytadex.data.configuration.ConfigurationResult
import com.cytadex.data.taxiconfig.local.DefaultTaxiConfigurationLocalDataSource
import com.cytadex.data.taxiconfig.model.TaxiAffiliationType
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.model.TaxiPolygonsVisibilityAffect
import com.cytadex.data.taxiconfig.model.TaxiVisibility
import com.cytadex.data.taxiconfig.remote.DefaultTaxiConfigurationRemoteDataSource
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiDashboard
import com.telmezo.cytadex.protocol.taxi.MVTaxiDashboardHost
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiPolygon
import com.telmezo.cytadex.protocol.taxi.MVTaxiPolygonSettings
import com.telmezo.cytadex.protocol.taxi.MVTaxiPolygonsVisibiltyAffect
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderConfiguration
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderMetadata
import com.telmezo.cytadex.protocol.taxi.MVTaxiSuggestRoutes
import com.telmezo.cytadex.protocol.taxi.MVTaxiVisibility
import datastore.DataStoreFactory
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.PlayServicesDevice
import testing.answerThrift
import testing.clientToThisMachine

/**
 * A metro's taxi configuration fetched from a stand-in CDN on this machine through the repository,
 * mapped from the protocol answer and kept in the metro's store.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTaxiConfigurationRepositoryTest {

    /**
     * Each entry is the method, URI and body text of one request. The server thread appends to the
     * list and the test thread reads it, so both sides lock on the list itself.
     */
    private val asked = mutableListOf<String>()

    /** What the stand-in CDN answers next. */
    @Volatile
    private var answer = MVTaxiMetroConfigurationResponse()

    private val server = LocalServer.create().apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            synchronized(asked) { asked += exchange.requestMethod + " " + exchange.requestURI + " " + body }
            exchange.answerThrift(answer)
        }
        start()
    }
    /**
     * The remote data source sends through this client, which is why every request the repository
     * makes shows up in asked.
     */
    private val client = clientToThisMachine(server)
    /**
     * With SupervisorJob, one failing child does not cancel the others. Both the data store and
     * the repository run on this scope, and stop() cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val directory = Files.createTempDirectory("taxi").toFile()

    /** The metro configuration: taxi is supported in every metro. */
    private val configuration = object : ConfigurationRepository {
        // The unchecked cast lets a single flow of true answer for any key type T. Because of
        // erasure, a key whose type is not Boolean would only fail where its value is used.
        @Suppress("UNCHECKED_CAST")
        override fun <T> observe(metroId: String, key: ConfigurationKey<T>): Flow<T> = flowOf(true as T)
        // fetch takes the first value of observe, so it also yields true for every key.
        override suspend fun <T> fetch(metroId: String, key: ConfigurationKey<T>): T = observe(metroId, key).first()
        override fun observeAll(metroId: String, vararg keys: ConfigurationKey<*>): Flow<ConfigurationResult> = error("not used")
    }

    private val application = RuntimeEnvironment.getApplication() as GeneratedComponentApplication<*, *, *>

    // taxis need Google Play services on the device
    init {
        // Property initializers and init blocks run in declaration order. That means Play services
        // are installed before appConfig, local and the repository below are built.
        PlayServicesDevice.install()
    }

    private val appConfig = (application as CytadexApplication<*, *, *>).appConfig
    /**
     * Each metro's configuration is stored with TaxiConfiguration.codec as both writer and reader,
     * in the temporary directory. The tests read it back through local.dataStore.getStore.
     */
    private val local = DefaultTaxiConfigurationLocalDataSource(
        DataStoreFactory.create(
            ObjectDataStoreSerializer(TaxiConfiguration.codec, TaxiConfiguration.codec),
            scope = scope,
        ) { directory }
    )
    /**
     * The repository receives the same local source that the tests inspect, so whatever loadConfig
     * stores can be seen through local.
     */
    private val repository = DefaultTaxiConfigurationRepository(
        application,
        scope,
        configuration,
        appConfig,
        local,
        DefaultTaxiConfigurationRemoteDataSource(application, appConfig, client),
    )

    /**
     * Runs after each test. It closes the client, stops the server with no delay, cancels the
     * store's scope and deletes the store directory.
     */
    @After
    fun stop() {
        client.close()
        server.stop(0)
        scope.cancel()
        directory.deleteRecursively()
    }

    /**
     * A triangle of three LatLonE6 points. It is encoded with Polylon into the answer, and the
     * mapped region must give back exactly these points.
     */
    private val zone = listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_100_000, 34_100_000), LatLonE6(32_000_000, 34_200_000))

    /**
     * Builds one provider entry of the answer. Only the taxi id and the dashboard visibility
     * differ between tests, so each test can vary just those two fields.
     */
    private fun provider(taxiId: Int, dashboardVisibility: MVTaxiVisibility?) = MVTaxiProviderConfiguration().apply {
        this.taxiId = taxiId
        // The id and the minimum minutes ahead are also explicitly marked as set.
        setTaxiIdIsSet(true)
        metadata = MVTaxiProviderMetadata().apply {
            name = "City Cabs"
            providerAnalyticName = "city_cabs"
            androidSchema = "com.citycabs"
            deepLinkUri = "citycabs://ride?%s"
            myLocationDeepLinkUri = "citycabs://here"
            downloadLink = "https://cabs.example/get"
            // The alpha byte here is 0x00, and the mapped assets color comes back as 0xFFFFCC00.
            mainColor = 0x00FFCC00
            shortImage = MVImageReferenceWithParams(11, null)
            longImage = MVImageReferenceWithParams(12, listOf("wide"))
            // This color has no alpha byte and comes back as 0xFF112233 in the button spec.
            // ctaBackgroundColor keeps its 0x7F alpha unchanged.
            ctaTextColor = 0x112233
            ctaBackgroundColor = 0x7FFFEE00
            polygons = listOf(MVTaxiPolygon().apply {
                polygon = Polylon.encode(zone)
                settings = MVTaxiPolygonSettings().apply { dashboardDeepLink = "citycabs://zone" }
            })
            polygonsVisibilityAffect = MVTaxiPolygonsVisibiltyAffect.VISIBLE_INSIDE
            suggestRoutes = MVTaxiSuggestRoutes().apply {
                taxiPriceLabel = "From {price}"
                pickupTimeText = "Pickup in {min}"
                cta = "Order"
            }
            dashboard = MVTaxiDashboard().apply {
                host = MVTaxiDashboardHost.TOD
                title = "Need a ride?"
                subtitle = "Order a cab"
                visibility = dashboardVisibility
                cta = "Open"
            }
            affiliationType = MVTaxiAffiliationType.DEEP_LINK
            // The value is in minutes. The mapped provider holds 15 * 60_000 = 900000
            // milliseconds.
            orderRideFromMinimumMinutesAhead = 15
            setOrderRideFromMinimumMinutesAheadIsSet(true)
        }
    }

    @Test
    fun taxiConfigurationIsFetchedMappedAndStored() = runBlocking {
        answer = MVTaxiMetroConfigurationResponse().apply {
            configurations = listOf(provider(7, MVTaxiVisibility.PAYMENT_ACCOUNT_CONNECTED))
        }

        // This single call fetches metro "12"'s answer, maps it and stores it.
        val configuration = repository.loadConfig("12")

        // Exactly one request is sent: a POST whose body text is the metro id.
        assertEquals(
            listOf("POST /services-app/services/V5/TaxiIntegrationController/GetTaxiMetroFullConfig 12"),
            synchronized(asked) { asked.toList() },
        )
        assertEquals("12", configuration.metroId)
        // Providers are keyed by the taxi id written as a string, so 7 becomes "7".
        val provider = configuration.providers.getValue("7")
        assertEquals(MetroEntityId("12", "7"), provider.metroEntityId)
        assertEquals("citycabs://here", provider.appInfo.currentLocationDeepLinkUriFormat)
        // A color sent without alpha gets full alpha; one with alpha keeps it.
        assertEquals(0xFFFFCC00.toInt(), provider.assets.color)
        assertEquals(TaxiButtonSpec("Order", 0xFF112233.toInt(), 0x7FFFEE00), provider.tripPlanConfig.buttonSpec)
        assertEquals("wide", (provider.assets.image as RemoteImage).params!!.single())
        val region = provider.polygons.supportedRegions!!.single()
        assertEquals(zone, region.polygon.points)
        assertEquals("citycabs://zone", region.polygonSettings.dashboardDeeplink)
        assertEquals(TaxiPolygonsVisibilityAffect.VISIBLE_INSIDE, provider.polygons.polygonsVisibilityAffect)
        // The dashboard host enum is kept as its name.
        assertEquals("TOD", provider.dashboardConfig!!.host)
        assertEquals(TaxiVisibility.PAYMENT_ACCOUNT_CONNECTED, provider.dashboardConfig!!.visibility)
        // No FAB settings were in the answer, so none are mapped.
        assertNull(provider.fabConfig)
        assertEquals(TaxiAffiliationType.DEEP_LINK, provider.taxiAffiliationType)
        assertEquals(15 * 60_000L, provider.orderMinPickupTimeOffset)
        // The store for "12" now holds a value equal to the one returned.
        assertEquals(configuration, local.dataStore.getStore("12").data.first())
        // The metro's configuration is kept: asking again sends no second request.
        assertEquals(configuration, repository.loadConfig("12"))
        assertEquals(1, synchronized(asked) { asked.size })
    }

    /** A device without Google Play services has no taxis: nothing is asked of the CDN. */
    @Test
    fun withoutPlayServicesTheMetroHasNoTaxis() = runBlocking {
        // The package is removed after the repository was built, and still no taxis are returned.
        // So the Play services check takes effect at load time.
        shadowOf(application.packageManager).removePackage("com.google.android.gms")

        assertEquals(TaxiConfiguration("12", emptyMap()), repository.loadConfig("12"))
        assertEquals(0, synchronized(asked) { asked.size })
    }

    /**
     * A provider whose dashboard visibility the mapper does not know fails the whole answer; the
     * configuration stored earlier for the metro is given instead, and stays stored.
     */
    @Test
    fun anAnswerWithAnUnknownDashboardVisibilityFallsBackToTheStoredConfiguration() = runBlocking {
        answer = MVTaxiMetroConfigurationResponse().apply {
            // Provider 7 is valid, while provider 8 has a null dashboard visibility.
            configurations = listOf(provider(7, MVTaxiVisibility.ALWAYS), provider(8, null))
        }
        val stored = TaxiConfiguration("12", emptyMap())
        // The configuration is stored before loading, with an empty provider map, so it can be
        // told apart from anything mapped from the answer.
        local.setTaxiConfiguration("12", stored)

        assertEquals(stored, repository.loadConfig("12"))
        // The request is still made once. The fallback follows from mapping the answer, not from
        // skipping the fetch.
        assertEquals(1, synchronized(asked) { asked.size })
        assertEquals(stored, local.dataStore.getStore("12").data.first())
    }
}
