/*
 * Stores LEAST_WALKING and a suppressed BUS in the fixtures' preferences before the view model is
 * built. It then reads the view model's first changed state and checks each section's selection
 * and modified flag.
 */
package com.cytadex.feature.tripplan.preferences

import app.configuration.AppConfig
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.feature.firstChange
import com.cytadex.feature.metroFive
import com.cytadex.feature.tripplan.TripPlanScreenFixtures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trip plan preferences screen's model: the metro's choices with the user's stored ones, each
 * section marked modified where the user left the metro's default.
 */
@RunWith(RobolectricTestRunner::class)
class TripPlanPreferencesViewModelTest {

    /**
     * A new instance per test method, so stored preferences never leak between tests.
     */
    private val fixtures = TripPlanScreenFixtures("trip-plan-preferences")

    @After
    fun stop() = fixtures.stop()

    @Test
    fun theUsersChoicesShowAndMarkTheirSectionsModified() {
        // Written before the view model exists, so these are the stored choices it reads from the
        // start.
        fixtures.stored.update { it.copy(routeType = TripPlanRouteType.LEAST_WALKING, suppressedTransportTypes = setOf(TripPlanTransportType.BUS)) }
        val viewModel = TripPlanPreferencesViewModel(
            Dispatchers.IO, AppConfig(), fixtures.userPreferences, metroFive(), fixtures.metroRevisions, fixtures.preferences, fixtures.accessibility,
        )

        // Each !! below fails the test if this state has not filled that section.
        val state = viewModel.uiState.firstChange()

        assertEquals(TripPlanRouteType.LEAST_WALKING, state.routeTypesSection!!.selectedRouteType)
        // The stored route type differs from the metro's default, so the section is marked
        // modified.
        assertTrue(state.routeTypesSection!!.isModified)
        assertTrue(state.transportTypesSection!!.isModified)
        // The sort type was never stored, so its section stays unmodified while the two changed
        // sections are marked.
        assertFalse(state.sortTypesSection!!.isModified)
    }
}
