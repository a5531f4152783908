package com.cytadex.data.accessibility.config

import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.cytadex.data.configuration.ConfigurationStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A metro's accessibility features read from its configuration, fetched from a stand-in CDN on this
 * machine.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultAccessibilityConfigurationRepositoryTest {

    private val cdn = ConfigurationStandIn(
        MVPropertiesConfiguration(
            9,
            hashMapOf(
                "USER_PROFILE_ACCESSIBILITY_PREFERENCE_TYPES" to "TRIP_PLAN_TRAIN_ASSISTANCE,SERVICES_NOTIFY_DRIVER,SEAT_RESERVATION",
                "TRAIN_ASSISTANCE_DEEP_LINK" to "not a link",
                "CONNECT_DRIVER_PAYMENT_CONTEXT" to "driver-ctx",
                "IS_DOCKLESS_CAR_SUPPORTED" to "1",
            ),
        ),
    )
    private val scope = cdn.scope
    private val repository = cdn.repository

    @After
    fun stop() = cdn.stop()

    @Test
    fun metroAccessibilityFeaturesFollowThePreferenceMappingOfTheFetchedConfiguration() = runBlocking {
        val accessibility = DefaultAccessibilityConfigurationRepository(scope, repository)

        val configuration = withTimeout(10_000) {
            accessibility.observeAccessibilityConfiguration("5").first { it.notifyDriverPaymentContext != null }
        }

        // Micro mobility is supported but its hiding is not mapped; the train assistance link is
        // mapped but is no URL.
        assertEquals(AccessibilityConfiguration(false, false, null, "driver-ctx"), configuration)
    }
}
