package com.cytadex.data.tripplan.preferences

import android.content.Intent
import androidx.datastore.core.DataStoreFactory
import com.cytadex.core.common.storage.datastore.serializer.DefaultObjectDataStoreSerializer
import com.cytadex.data.accessibility.AccessibilityBridge
import com.cytadex.data.accessibility.preferences.AccessibilityUserPreferences
import com.cytadex.data.accessibility.preferences.DefaultAccessibilityUserPreferencesRepository
import com.cytadex.data.accessibility.preferences.local.DefaultAccessibilityUserPreferencesLocalDataSource
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.preferences.local.DefaultTripPlanUserPreferencesLocalDataSource
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The trip plan preferences kept in their DataStore file, following the accessibility setting that hides micro-mobility. */
@RunWith(RobolectricTestRunner::class)
class DefaultTripPlanUserPreferencesRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** The app side of the accessibility setting (payment accounts, map layers), which this job does not reach. */
    private object Bridge : AccessibilityBridge {
        override fun observePaymentAccountStatus(metroIdOrSelected: String?): Flow<AccessibilityBridge.PaymentAccountStatus> = emptyFlow()
        override fun createPaymentAccountIntent(selected: String) = Intent()
        override suspend fun updateHideFenteTix(isHideFenteTix: Boolean) = Unit
    }

    private val micromobility = setOf(TripPlanTransportType.BICYCLE, TripPlanTransportType.SCOOTER, TripPlanTransportType.MOPED)

    @Test
    fun hidingMicroMobilitySuppressesItsTransportTypesAndShowingItAgainLiftsThem() = runBlocking {
        val job = Job()
        // One thread of its own for the stores. DataStore bumps its version before it writes the file and
        // sets its cache after; a reader starting in between, on another thread, reads the old file under
        // the new version and then drops the cached new value as already seen, so a wait for it never ends.
        // On one thread nothing runs in that span (the write does not suspend there).
        val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        val scope = CoroutineScope(dispatcher + job)
        val accessibility = DefaultAccessibilityUserPreferencesRepository(
            scope,
            DefaultAccessibilityUserPreferencesLocalDataSource(DataStoreFactory.create(
                serializer = DefaultObjectDataStoreSerializer(
                    AccessibilityUserPreferences.SERIALIZER, AccessibilityUserPreferences.SERIALIZER,
                    AccessibilityUserPreferences(null, null, null),
                ),
                scope = scope,
                produceFile = { folder.root.resolve("accessibility") },
            )),
            Bridge,
        )
        val tripPlan = DefaultTripPlanUserPreferencesRepository(
            scope,
            DefaultTripPlanUserPreferencesLocalDataSource(DataStoreFactory.create(
                serializer = DefaultObjectDataStoreSerializer(
                    TripPlanUserPreferences.coder, TripPlanUserPreferences.coder,
                    TripPlanUserPreferences(null, null, emptySet(), null, null, null, null),
                ),
                scope = scope,
                produceFile = { folder.root.resolve("trip_plan_preferences") },
            )),
            accessibility,
        )
        // The user's own choices: sort by price, no buses.
        tripPlan.updatePreferences { it.copy(sortType = TripPlanSection.SortType.PRICE, suppressedTransportTypes = setOf(TripPlanTransportType.BUS)) }
        withTimeout(20_000) { tripPlan.observePreferences().first { it.sortType == TripPlanSection.SortType.PRICE } }

        accessibility.updateAccessibilityUserPreferences { it.copy(isHideFenteTixOn = true) }
        val hidden = withTimeout(20_000) { tripPlan.observePreferences().first { it.suppressedTransportTypes.size > 1 } }
        assertEquals(micromobility + TripPlanTransportType.BUS, hidden.suppressedTransportTypes)
        assertEquals(TripPlanSection.SortType.PRICE, hidden.sortType)

        // Showing bicycles again in the trip plan preferences lifts the accessibility setting that hides them
        tripPlan.updatePreferences { it.copy(suppressedTransportTypes = it.suppressedTransportTypes - TripPlanTransportType.BICYCLE) }
        withTimeout(20_000) { accessibility.observeAccessibilityUserPreferences().first { it.isHideFenteTixOn == null } }

        accessibility.updateAccessibilityUserPreferences { it.copy(isHideFenteTixOn = false) }
        val shown = withTimeout(20_000) { tripPlan.observePreferences().first { it.suppressedTransportTypes.size == 1 } }
        assertEquals(setOf(TripPlanTransportType.BUS), shown.suppressedTransportTypes)
        job.cancelAndJoin()
        dispatcher.close()
    }
}
