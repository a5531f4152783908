/*
 * Checks how AccessibilityPreferencesViewModel turns an accessibility configuration and stored
 * preferences into its UI state. The repositories and the bridge are objects with fixed
 * single-value flows, the user comes from metroFive(), and firstChange waits for the first state
 * past the initial one.
 */
package com.cytadex.feature.accessibility

import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfiguration
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityPreferencesViewModelTest {

    @Test
    fun optionsTheMetroDoesNotOfferAreHiddenAndUnsetPreferencesReadAsOff() {
        val configurations = object : AccessibilityConfigurationRepository {
            override fun observeAccessibilityConfiguration(metroIdOrSelected: String) =
                flowOf(AccessibilityConfiguration(false, true, "https://help.example/train", null))
        }
        val preferences = object : AccessibilityUserPreferencesRepository {
            override fun updateAccessibilityUserPreferences(update: (AccessibilityUserPreferences) -> AccessibilityUserPreferences) = Unit
            // The accessible-route preference is null here and appears as false in the expected
            // state.
            override fun observeAccessibilityUserPreferences() = flowOf(AccessibilityUserPreferences(null, null, true))
        }
        val bridge = object : AccessibilityBridge {
            override fun observePaymentAccountStatus(metroIdOrSelected: String?) =
                flowOf(AccessibilityBridge.PaymentAccountStatus.CONNECTED)
            override fun createPaymentAccountIntent(selected: String) = error("not used")
            override suspend fun updateHideFenteTix(isHideFenteTix: Boolean) = Unit
        }
        // Dispatchers.Default is passed as the view model's dispatcher, so its work runs off the
        // main thread while firstChange pumps the looper.
        val viewModel = AccessibilityPreferencesViewModel(
            Dispatchers.Default, configurations, preferences, metroFive(), bridge,
        )

        // Only these two fields are set; every other field keeps its constructor default, and the
        // whole state must be equal.
        assertEquals(
            AccessibilityPreferencesUiState(
                isTripPlanAccessibleRouteOn = false,
                trainAssistanceState = TrainAssistanceUiState(false, "https://help.example/train"),
            ),
            viewModel.uiState.firstChange(),
        )
    }
}
