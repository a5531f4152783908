package com.cytadex.feature.tripplan.model

import com.cytadex.data.configuration.ConfigurationStandIn
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trip planner's support flag of a metro, read from the configuration fetched from a stand-in CDN.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanSupportFlatMapperTest {

    private val cdn = ConfigurationStandIn(MVPropertiesConfiguration(3, hashMapOf("IS_TRIP_PLANNER_SUPPORTED" to "0")))

    @After
    fun stop() = cdn.stop()

    @Test
    fun aMetroWhoseConfigurationTurnsTheTripPlannerOffGetsAnUnsupportedState() = runBlocking {
        val mapper = TripPlanSupportFlatMapper(cdn.repository)

        // Before the fetch lands the key reads its default (supported); the fetched "0" turns it off.
        val state = withTimeout(10_000) { flow { mapper(this, "5") }.first { !it.isSupported } }

        assertEquals(TripPlanState(metroId = "5", isSupported = false), state)
    }
}
