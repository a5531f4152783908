/*
 * Checks TripPlanPreferencesUseCase, which merges a metro's TripPlanConfiguration, the stored
 * TripPlanUserPreferences and the accessible-route flag from AccessibilityPreferencesUseCase into
 * one TripPlanPreferences. Every repository here is an object whose flow emits one fixed value, so
 * the first emission of the use case's flow is the merged result for those inputs. The tests show
 * that stored choices the configuration does not list are replaced by its defaults, and that
 * modificationCount counts each setting that still differs from those defaults.
 */
package com.cytadex.domain.tripplan

import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.config.AccessibilityConfiguration
import com.cytadex.data.accessibility.config.AccessibilityConfigurationRepository
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferencesRepository
import com.cytadex.data.tripplan.config.TripPlanConfiguration
import com.cytadex.data.tripplan.config.TripPlanConfigurationRepository
import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.full.TripPlanSection.SortType
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType.BUS
import com.cytadex.data.tripplan.preferences.TripPlanTransportType.TRAIN
import com.cytadex.data.tripplan.preferences.TripPlanTransportType.TRAM
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferencesRepository
import com.cytadex.data.tripplan.preferences.TripPlanWalkingType
import com.cytadex.domain.accessibility.AccessibilityPreferencesUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The metro's trip plan options combined with the user's stored choices and accessible-route setting. */
class TripPlanPreferencesUseCaseTest {

    /**
     * Offers sorting by duration or price with duration the default, fastest or least-walking
     * routes with fastest the default, and bus, train and tram with bus and train selected by
     * default.
     */
    private val config = TripPlanConfiguration(
        listOf(SortType.DURATION, SortType.PRICE), SortType.DURATION,
        listOf(TripPlanRouteType.FASTEST, TripPlanRouteType.LEAST_WALKING), TripPlanRouteType.FASTEST,
        listOf(BUS, TRAIN, TRAM).map { TripPlanTransportTypeInfo(it, it.name, null) }, setOf(BUS, TRAIN),
        listOf(TripPlanWalkingType.SLOW_WALKING), listOf(10, 20),
    )

    private fun preferences(stored: TripPlanUserPreferences): TripPlanPreferences {
        // The accessible-route flag both tests see comes from the fixed single values these
        // accessibility flows emit.
        val accessibility = AccessibilityPreferencesUseCase(
            object : AccessibilityBridge {
                override fun observePaymentAccountStatus(metroIdOrSelected: String?) =
                    flowOf(AccessibilityBridge.PaymentAccountStatus.CONNECTED)
                // error throws IllegalStateException, so either test fails if the use case asks
                // for a payment account intent.
                override fun createPaymentAccountIntent(selected: String) = error("not used")
                override suspend fun updateHideFenteTix(isHideFenteTix: Boolean) = Unit
            },
            object : AccessibilityConfigurationRepository {
                override fun observeAccessibilityConfiguration(metroIdOrSelected: String) =
                    flowOf(AccessibilityConfiguration(false, true, null, null))
            },
            object : AccessibilityUserPreferencesRepository {
                override fun updateAccessibilityUserPreferences(update: (AccessibilityUserPreferences) -> AccessibilityUserPreferences) = Unit
                override fun observeAccessibilityUserPreferences() = flowOf(AccessibilityUserPreferences(true, null, null))
            },
        )
        val configs = object : TripPlanConfigurationRepository {
            // Returns the same configuration whatever metro id and revision are asked for.
            override fun getTripPlanConfiguration(metroId: String, metroRevision: String) = flowOf(config)
        }
        val stores = object : TripPlanUserPreferencesRepository {
            override fun observePreferences() = flowOf(stored)
            override fun updatePreferences(updater: (TripPlanUserPreferences) -> TripPlanUserPreferences) = Unit
        }
        // Invokes the use case for metro "5" at revision "r1" and blocks the test thread until its
        // first emission arrives.
        return runBlocking { TripPlanPreferencesUseCase(accessibility, configs, stores)("5", "r1").first() }
    }

    @Test
    fun storedChoicesApplyAndEachDifferenceFromTheDefaultsCounts() {
        val prefs = preferences(TripPlanUserPreferences(SortType.PRICE, null, setOf(TRAIN), true, 10, null))

        assertEquals(SortType.PRICE, prefs.selectedSortType)
        assertEquals(TripPlanRouteType.FASTEST, prefs.selectedRouteType)
        // The stored set lists suppressed types: train is taken out of the default bus-and-train
        // selection, leaving bus alone.
        assertEquals(setOf(BUS), prefs.selectedTransportTypes)
        // max walking minutes are not offered by the metro, so the stored 10 is dropped
        assertEquals(TripPlanWalkingPrefs(true, null), prefs.selectedWalkingPrefs)
        assertEquals(true, prefs.isAccessibleRoute)
        // sort type, train suppressed, slow walking, accessible route
        assertEquals(4, prefs.modificationCount)
    }

    @Test
    fun choicesTheMetroNoLongerOffersFallBackToItsDefaults() {
        // Emission sorting and least-transfers routes are not in the configuration, and an empty
        // stored set suppresses nothing.
        val prefs = preferences(TripPlanUserPreferences(SortType.EMISSION, TripPlanRouteType.LEAST_TRANSFERS, emptySet(), null, null, null))

        assertEquals(SortType.DURATION, prefs.selectedSortType)
        assertEquals(TripPlanRouteType.FASTEST, prefs.selectedRouteType)
        assertEquals(setOf(BUS, TRAIN), prefs.selectedTransportTypes)
        // The fallbacks count as no change, so the single modification left is the accessible
        // route, which the accessibility flows turn on as in the first test.
        assertEquals(1, prefs.modificationCount)
    }
}
