/*
 * Checks the first real state of ChangeMetroProgressViewModel for a change that needs
 * confirmation, without an activity or network. Metros come from an in-memory repository holding
 * Tel Aviv (5) and Haifa (7), and the user comes from userOnMetroFive. The favourites store throws
 * on every method, so any call to it fails the test. The intent goes into a SavedStateHandle under
 * the "intent" key, and firstChange waits for the first state after Initializing.
 */
package com.cytadex.feature.settings.metro.progress

import androidx.lifecycle.SavedStateHandle
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.gtfs.metroareas.MetroArea
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.feature.firstChange
import com.cytadex.feature.userOnMetroFive
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChangeMetroProgressViewModelTest {

    /**
     * Both metros carry country code "il", matching the single country in the repository below.
     */
    private val telAviv = MetroArea("il", "5", "Tel Aviv", emptyList())
    private val haifa = MetroArea("il", "7", "Haifa", emptyList())

    @Suppress("OPT_IN_USAGE")
    @Test
    fun aChangeThatNeedsConfirmationAsksForItWithBothMetrosAndChangesNothing() {
        val metroAreas = object : MetroAreasRepository {
            // SharingStarted.Eagerly starts the shared flow at once instead of waiting for a
            // subscriber.
            override val metroAreaCountries = flowOf(MetroAreaCountries(listOf(MetroAreaCountry("il", "Israel", null, emptyList(), listOf(telAviv, haifa)))))
                .inMemoryCache("metroAreas", GlobalScope, SharingStarted.Eagerly)
        }
        val viewModel = ChangeMetroProgressViewModel(
            GlobalScope,
            SavedStateHandle(mapOf("intent" to ChangeMetroProgressIntent("7", isConfirmationRequired = true))),
            userOnMetroFive(),
            metroAreas,
            object : FavoriteLocationsStore {
                // error() throws, so any use of the favourites store fails the test with "not
                // used".
                override fun observeFavoriteLocations(metroId: String) = error("not used")
                override suspend fun add(metroId: String, location: FavoriteLocation) = error("not used")
                override suspend fun addToCache(location: FavoriteLocation, metroId: String) = error("not used")
                override suspend fun remove(location: FavoriteLocation, metroId: String) = error("not used")
                override suspend fun setHome(metroId: String, home: FavoriteLocation?) = error("not used")
                override suspend fun update(metroId: String, location: FavoriteLocation?) = error("not used")
            },
        )

        // The expected state lists the user's metro (Tel Aviv, 5), then the asked id "7" and the
        // asked metro (Haifa); it also shows that nothing changed before confirmation.
        assertEquals(MetroChangeState.Confirmation(telAviv, "7", haifa), viewModel.uiState.firstChange(MetroChangeState.Initializing))
    }
}
