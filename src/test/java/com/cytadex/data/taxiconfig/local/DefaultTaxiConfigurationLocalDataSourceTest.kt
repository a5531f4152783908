/*
 * Builds a full TaxiProviderConfiguration, stores it for metro "12" through
 * DefaultTaxiConfigurationLocalDataSource, and then opens a second store manager on the same
 * folder to read the file back. The first manager's stores run on writeJob, which the test cancels
 * and joins before the second manager opens the folder. The provider read back is then placed in a
 * TaxiLeg2 to check what the leg exposes. A second test writes the provider with its CODER into
 * memory and checks that every byte is read back.
 */
package com.cytadex.data.taxiconfig.local

import app.tripplan.legs.LegRoute
import app.tripplan.legs.TaxiLeg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.taxiconfig.model.TaxiAffiliationType
import com.cytadex.data.taxiconfig.model.TaxiAnimation
import com.cytadex.data.taxiconfig.model.TaxiAnimationConfig
import com.cytadex.data.taxiconfig.model.TaxiAnimationFormat
import com.cytadex.data.taxiconfig.model.TaxiAppInfo
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiConfiguration
import com.cytadex.data.taxiconfig.model.TaxiDashboardConfig
import com.cytadex.data.taxiconfig.model.TaxiPolygon
import com.cytadex.data.taxiconfig.model.TaxiPolygonSettings
import com.cytadex.data.taxiconfig.model.TaxiPolygonsVisibilityAffect
import com.cytadex.data.taxiconfig.model.TaxiPopupConfig
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationAssets
import com.cytadex.data.taxiconfig.model.TaxiProviderConfigurationPolygons
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig
import com.cytadex.data.taxiconfig.model.TaxiVisibility
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import datastore.DataStoreFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.DataInputReader
import serialization.DataOutputWriter

/**
 * A metro's taxi configuration stored per metro by the local data source, read back from its store,
 * and a taxi leg built with the provider it holds.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultTaxiConfigurationLocalDataSourceTest {

    /**
     * TemporaryFolder gives each test an empty folder and removes it after the test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * This scope belongs to the second manager, the one that reads back.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The scope of the store that writes; it ends before the file is opened again. */
    private val writeJob = SupervisorJob()

    @After
    fun stopScope() {
        // Both scopes are cancelled here even when a test fails before its own cancelAndJoin.
        writeJob.cancel()
        scope.cancel()
    }

    /**
     * Both colors carry full alpha, so button specs compare equal after a round trip.
     */
    private fun button(text: String) = TaxiButtonSpec(text, 0xFF112233.toInt(), 0xFFFFEE00.toInt())

    /**
     * Fills every part of a provider, with null only where it is passed explicitly. The metro id
     * varies by test, while the taxi id is always "7". The last value, 900_000L, is 15 minutes in
     * milliseconds.
     */
    private fun provider(metroId: String) = TaxiProviderConfiguration(
        MetroEntityId(metroId, "7"),
        "city_cabs",
        "taxi-context",
        TaxiAppInfo("com.citycabs", "citycabs://ride?%s", "citycabs://here", "https://cabs.example/get"),
        TaxiProviderConfigurationAssets("City Cabs", 0xFFFFCC00.toInt(), RemoteImage("1", null), RemoteImage("2", null), null),
        TaxiProviderConfigurationPolygons(
            setOf(
                TaxiPolygon(
                    Polylon(listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_100_000, 34_100_000), LatLonE6(32_000_000, 34_200_000)), -1f),
                    TaxiPolygonSettings("citycabs://zone"),
                )
            ),
            TaxiPolygonsVisibilityAffect.VISIBLE_INSIDE,
        ),
        TaxiTripPlanConfig("From {price}", "Pickup in {min}", null, button("Order"), RemoteImage("3", arrayOf("wide")), null),
        TaxiDashboardConfig("cabs.example", "Need a ride?", "Order a cab", null, TaxiVisibility.NOT_INSTALLED, button("Open")),
        null,
        TaxiPopupConfig("First ride", "10% off", "CAB10", RemoteImage("4", null), button("Get it")),
        TaxiAnimationConfig("https://cdn.example/anim/", listOf(TaxiAnimation("car.json", TaxiAnimationFormat.LOTTIE))),
        null,
        TaxiAffiliationType.DEEP_LINK,
        900_000L,
    )

    @Test
    fun storedConfigurationIsReadBackAndATaxiLegIsBuiltFromItsProvider() = runBlocking {
        // The stores of this manager run on writeJob and keep their files in folder.root.
        val manager = DataStoreFactory.create(
            ObjectDataStoreSerializer(TaxiConfiguration.codec, TaxiConfiguration.codec),
            scope = CoroutineScope(writeJob + Dispatchers.IO),
        ) { folder.root }
        val source = DefaultTaxiConfigurationLocalDataSource(manager)
        val stored = TaxiConfiguration("12", mapOf("7" to provider("12")))

        source.setTaxiConfiguration("12", stored)
        // A metro that was never written reads as null, so writing "12" does not touch "13".
        assertNull(manager.getStore("13").data.first())
        // Waits for the writing store to finish before a second manager opens the same folder.
        // Without this wait, the read could run ahead of the write.
        writeJob.cancelAndJoin()
        // A new manager has nothing in memory, so the value must come from the file.
        val readBack = DataStoreFactory.create(
            ObjectDataStoreSerializer(TaxiConfiguration.codec, TaxiConfiguration.codec),
            scope = scope,
        ) { folder.root }.getStore("12").data.first()

        assertEquals("12", readBack!!.metroId)
        assertEquals(setOf("7"), readBack.providers.keys)
        val region = readBack.providers.getValue("7").polygons.supportedRegions!!.single()
        assertEquals(stored.providers.getValue("7").polygons.supportedRegions!!.single().polygon, region.polygon)
        assertEquals("citycabs://zone", region.polygonSettings.dashboardDeeplink)
        assertEquals("wide", (readBack.providers.getValue("7").tripPlanConfig.backdropImage as RemoteImage).params!!.single())

        // The route runs from origin to destination between 1000000 and 1600000 ms, along a
        // two-point Polylon through the same locations.
        val origin = CoordinatesLegLocation("Home", LatLonE6(32_000_000, 34_000_000), null, null, null)
        val destination = CoordinatesLegLocation("Work", LatLonE6(32_050_000, 34_050_000), null, null, null)
        val route = LegRoute(
            UtcTimeInterval(UtcTime(1_000_000L), UtcTime(1_600_000L)), origin, destination,
            Polylon(listOf(origin.location, destination.location), -1f),
        )
        // The provider is looked up with the nullable get and passed to the leg as it is.
        val leg = TaxiLeg2(route, readBack.providers["7"], null, 4, mapOf("ref" to "tp"))

        assertEquals("City Cabs", leg.taxiProvider!!.assets.name)
        assertEquals("Order", leg.taxiProvider!!.tripPlanConfig.buttonSpec.text)
        assertEquals(0xFFFFEE00.toInt(), leg.taxiProvider!!.tripPlanConfig.buttonSpec.backgroundColor)
        assertEquals(MetroEntityId("12", "7"), leg.taxiProvider!!.metroEntityId)
        // The leg takes its start location and its end time from the route.
        assertEquals(origin, leg.startLocation)
        assertEquals(UtcTime(1_600_000L), leg.timeInterval.end)
    }

    /**
     * The provider's entity id, app info and button specs are read back through their coders'
     * versioned read: each must have been written with its version before its fields.
     */
    @Test
    fun providerReadsBackEveryNestedPartWithItsVersion() {
        val bytes = ByteArrayOutputStream()
        // The provider is written straight into memory with no store involved, so only the coders
        // are exercised.
        DataOutputWriter(bytes).writeNonNullObject(provider("5"), TaxiProviderConfiguration.CODER)
        val input = ByteArrayInputStream(bytes.toByteArray())

        val readBack = DataInputReader(input).readNonNullObject(TaxiProviderConfiguration.CODER) as TaxiProviderConfiguration

        assertEquals(MetroEntityId("5", "7"), readBack.metroEntityId)
        assertEquals("citycabs://here", readBack.appInfo.currentLocationDeepLinkUriFormat)
        assertEquals(button("Get it"), readBack.popupConfig!!.buttonSpec)
        assertEquals(button("Order"), readBack.tripPlanConfig.buttonSpec)
        assertEquals("car.json", readBack.animationConfig!!.animations.single().fileName)
        assertEquals(900_000L, readBack.orderMinPickupTimeOffset)
        // Nothing is left in the input, so the reader consumed exactly the bytes that the writer
        // produced.
        assertEquals(0, input.available())
    }
}
