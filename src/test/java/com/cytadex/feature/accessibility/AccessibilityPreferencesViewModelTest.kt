package com.cytadex.feature.accessibility

import android.os.Looper
import app.user.User
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfiguration
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.data.user.UserRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccessibilityPreferencesViewModelTest {

    private val users = object : UserRepository {
        override val user = flowOf<User?>(User("u1", "token", 42, "5", "5.0", "5", UtcTime(0L)))
            .inMemoryCache("user", GlobalScope, SharingStarted.Eagerly)
        override suspend fun changeMetro(metroId: String): User = error("not used")
        override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = error("not used")
        override suspend fun createAppUser(metroId: String): User? = error("not used")
        override suspend fun createAppUser(location: LatLonE6): User? = error("not used")
    }

    @Suppress("OPT_IN_USAGE")
    @Test
    fun optionsTheMetroDoesNotOfferAreHiddenAndUnsetPreferencesReadAsOff() {
        val configurations = object : AccessibilityConfigurationRepository {
            override fun observeAccessibilityConfiguration(metroIdOrSelected: String) =
                flowOf(AccessibilityConfiguration(false, true, "https://help.example/train", null))
        }
        val preferences = object : AccessibilityUserPreferencesRepository {
            override fun updateAccessibilityUserPreferences(update: (AccessibilityUserPreferences) -> AccessibilityUserPreferences) = Unit
            override fun observeAccessibilityUserPreferences() = flowOf(AccessibilityUserPreferences(null, null, true))
        }
        val bridge = object : AccessibilityBridge {
            override fun observePaymentAccountStatus(metroIdOrSelected: String?) =
                flowOf(AccessibilityBridge.PaymentAccountStatus.CONNECTED)
            override fun createPaymentAccountIntent(selected: String) = error("not used")
            override suspend fun updateHideFenteTix(isHideFenteTix: Boolean) = Unit
        }
        val viewModel = AccessibilityPreferencesViewModel(
            Dispatchers.Default, configurations, preferences, UserMetroIdStreamUseCase(users), bridge,
        )

        val state = GlobalScope.async(Dispatchers.Default) {
            viewModel.uiState.first { it != AccessibilityPreferencesUiState() }
        }
        while (!state.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        assertEquals(
            AccessibilityPreferencesUiState(
                isTripPlanAccessibleRouteOn = false,
                trainAssistanceState = TrainAssistanceUiState(false, "https://help.example/train"),
            ),
            runBlocking { state.await() },
        )
    }
}
