/*
 * Runs MetroIdMismatchExceptionHandler once with in-memory collaborators and checks each effect.
 * These are an analytics record, a metro change for the user, the favourites copied from the old
 * metro to the new one, and an activity start that clears the task. The favourites store keeps one
 * StateFlow per metro id, the user repository records each metro it is asked to switch to, and the
 * analytics manager keeps every submitted record. Members that end in error("not used") fail the
 * test if the handler calls them.
 */
package com.cytadex.app.request

import android.content.Intent
import app.analytics.convert.AnalyticsManager
import app.analytics.convert.KinesisAnalyticsRecord
import app.analytics.convert.KinesisAnalyticsRecordFactory
import app.user.User
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsRecord
import com.cytadex.core.common.flow.InMemoryCacheFlow
import com.cytadex.core.model.network.MetroIdMismatchException
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.location.FavoriteLocation
import com.cytadex.data.favorites.location.FavoriteLocations
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.user.UserRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MetroIdMismatchExceptionHandlerTest {

    /**
     * A favourite whose name, list entry and final string all equal `name`, so assertions can tell
     * locations apart by name.
     */
    private fun location(name: String) =
        FavoriteLocation(name, UtcTime(0L), LatLonE6(1, 2), listOf(name), FavoriteSource.MANUAL, name, null)

    /** The favourite locations of each metro, kept in memory. */
    private val favorites = object : FavoriteLocationsStore {
        val metros = mutableMapOf<String, MutableStateFlow<FavoriteLocations>>()
        // Creates a metro's flow on first use, holding empty FavoriteLocations for that id, so
        // reads and writes on the same id share one flow.
        fun of(metroId: String) = metros.getOrPut(metroId) { MutableStateFlow(FavoriteLocations(metroId)) }
        override fun observeFavoriteLocations(metroId: String): Flow<FavoriteLocations> = of(metroId)
        override suspend fun add(metroId: String, location: FavoriteLocation) {
            // Appends to the metro's list, keeping earlier entries.
            of(metroId).value = of(metroId).value.let { it.copy(locations = it.locations + location) }
        }
        override suspend fun addToCache(location: FavoriteLocation, metroId: String) = error("not used")
        override suspend fun remove(location: FavoriteLocation, metroId: String) = error("not used")
        override suspend fun setHome(metroId: String, home: FavoriteLocation?) {
            of(metroId).value = of(metroId).value.copy(home = home)
        }
        override suspend fun update(metroId: String, location: FavoriteLocation?) {
            // update replaces the work location only; the list and the home are kept.
            of(metroId).value = of(metroId).value.copy(work = location)
        }
    }

    private val users = object : UserRepository {
        val metros = mutableListOf<String>()
        override val user: InMemoryCacheFlow<User?> get() = error("not used")
        // Records the metro asked for and returns a user whose metro fields are built from that
        // id.
        override suspend fun changeMetro(metroId: String): User {
            metros += metroId
            return User("u1", "token", 42, metroId, "$metroId.0", metroId, UtcTime(0L))
        }
        override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = error("not used")
        override suspend fun createAppUser(metroId: String): User? = error("not used")
        override suspend fun createAppUser(location: LatLonE6): User? = error("not used")
    }

    private val submitted = mutableListOf<AnalyticsRecord>()
    private val sender = object : AnalyticsManager {
        override fun submit(record: AnalyticsRecord): Job {
            submitted += record
            // A new Job is returned only to satisfy the signature; the test reads `submitted`.
            return Job()
        }
    }

    private val application = RuntimeEnvironment.getApplication()

    /**
     * The server's metro differs from the one the request sent: the mismatch is recorded, the user
     * moves to the server's metro, the favourites of the metro left are copied there (home only
     * where the new metro has none) and the app starts anew from its launcher screen.
     */
    @Test
    fun theUserMovesToTheServersMetroWithItsFavourites() = runBlocking {
        val ownHome = location("own home")
        // Metro 5 holds a home, a work and one other place; metro 7 already has a home of its own.
        favorites.of("5").value = FavoriteLocations("5", location("old home"), location("old work"), listOf(location("gym")))
        favorites.of("7").value = FavoriteLocations("7", home = ownHome)

        // The user repository and analytics manager are passed as lambdas that return them, the
        // store and record factory directly.
        MetroIdMismatchExceptionHandler(application, { users }, favorites, KinesisAnalyticsRecordFactory(), { sender })
            .invoke(MetroIdMismatchException(clientMetroId = "5", serverMetroId = "7"))

        // single() fails unless exactly one record holding exactly one event was submitted.
        val event = (submitted.single() as KinesisAnalyticsRecord).events.single()
        assertEquals(AnalyticsEventKey.METRO_ID_MISMATCH, event.eventKey)
        assertEquals(mapOf(AnalyticsAttributeKey.FROM_METRO to "5", AnalyticsAttributeKey.TO_METRO to "7"), event.attributes)
        assertEquals(listOf("7"), users.metros)

        val moved = favorites.of("7").value
        // Metro 7's own home is kept, while its work and list come from metro 5.
        assertEquals(ownHome, moved.home)
        assertEquals("old work", moved.work?.name)
        assertEquals(listOf("gym"), moved.locations.map { it.name })

        // The restart is the next activity started on the shadow application;
        // FLAG_ACTIVITY_CLEAR_TASK makes it replace the whole task.
        val restart = shadowOf(application).nextStartedActivity
        assertNotNull(restart)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
