package com.cytadex.feature.settings.metro.progress

import androidx.lifecycle.SavedStateHandle
import app.user.User
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.gtfs.metroareas.MetroArea
import com.cytadex.data.gtfs.metroareas.MetroAreaCountries
import com.cytadex.data.gtfs.metroareas.MetroAreaCountry
import com.cytadex.data.gtfs.metroareas.MetroAreasRepository
import com.cytadex.data.user.UserRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class ChangeMetroProgressViewModelTest {

    private val scope = CoroutineScope(Dispatchers.Default)
    private val haifa = MetroArea("il", "5", "Haifa", emptyList())
    private val eilat = MetroArea("il", "7", "Eilat", emptyList())

    private val areas = object : MetroAreasRepository {
        override val metroAreaCountries: InMemoryCacheFlow<MetroAreaCountries> =
            flowOf(MetroAreaCountries(listOf(MetroAreaCountry("il", "Israel", null, emptyList(), listOf(haifa, eilat)))))
                .inMemoryCache("areas", scope, SharingStarted.Eagerly)
    }

    private fun user(metroId: String) = User("u1", "token", 42, metroId, "5.0", metroId, UtcTime(0L))

    private val users = object : UserRepository {
        val changes = mutableListOf<String>()
        override val user: InMemoryCacheFlow<User?> = flowOf(user("5")).inMemoryCache("user", scope, SharingStarted.Eagerly)
        override suspend fun changeMetro(metroId: String): User = user(metroId).also { changes += metroId }
        override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = error("not used")
        override suspend fun createAppUser(metroId: String): User? = error("not used")
        override suspend fun createAppUser(location: LatLonE6): User? = error("not used")
    }

    private val favorites = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FavoriteLocationsStore::class.java)) { _, _, _ ->
        error("not used")
    } as FavoriteLocationsStore

    /** The screen opens with the intent it was started with, under "intent", and runs it. */
    private fun open(intent: ChangeMetroProgressIntent) =
        ChangeMetroProgressViewModel(scope, SavedStateHandle(mapOf("intent" to intent)), users, areas, favorites)

    private fun ChangeMetroProgressViewModel.awaitState(predicate: (MetroChangeState?) -> Boolean) =
        runBlocking { withTimeout(10_000) { uiState.first(predicate) } }

    @Test
    fun theUserMovesToTheTargetMetroAndTheScreenFinishesThere() {
        val viewModel = open(ChangeMetroProgressIntent("7"))

        assertEquals(MetroChangeState.Finished("7"), viewModel.awaitState { it is MetroChangeState.Finished })
        assertEquals(listOf("7"), users.changes)
    }

    @Test
    fun aChangeThatNeedsConfirmationOnlyAsksWithBothMetros() {
        val viewModel = open(ChangeMetroProgressIntent("7", isConfirmationRequired = true))

        assertEquals(MetroChangeState.Confirmation(haifa, "7", eilat), viewModel.awaitState { it is MetroChangeState.Confirmation })
        assertEquals(emptyList<String>(), users.changes)
    }
}
