/*
 * View model test helpers: firstChange waits for a StateFlow to move past a value while pumping
 * the Robolectric main looper, and userOnMetroFive and metroFive give a fixed signed-in user on
 * metro "5".
 */
package com.cytadex.feature

import android.os.Looper
import app.user.User
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.user.UserRepository
import com.cytadex.domain.gtfs.metro.UserMetroIdStreamUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** A view model's first state past its initial one, collected while the main looper runs. */
@Suppress("OPT_IN_USAGE")
internal fun <T> StateFlow<T>.firstChange(initial: T = value): T {
    // Collects on Dispatchers.Default so this thread stays free to idle the main looper, whose
    // queued work the flow may be waiting on.
    val state = GlobalScope.async(Dispatchers.Default) { first { it != initial } }
    // Has no time limit; each pass runs queued main-thread tasks, then sleeps 5 ms.
    while (!state.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    // The deferred has completed by now, so await returns at once or rethrows the collector's
    // failure.
    return runBlocking { state.await() }
}

/** The signed-in user's metro stream, on metro "5". */
internal fun metroFive() = UserMetroIdStreamUseCase(userOnMetroFive())

/** A user signed in on metro "5". */
@Suppress("OPT_IN_USAGE")
internal fun userOnMetroFive(): UserRepository = object : UserRepository {
    // Shared eagerly in GlobalScope, so every collector gets the cached user.
    override val user = flowOf<User?>(User("u1", "token", 42, "5", "5.0", "5", UtcTime(0L)))
        .inMemoryCache("user", GlobalScope, SharingStarted.Eagerly)
    // The other members throw IllegalStateException if called.
    override suspend fun changeMetro(metroId: String): User = error("not used")
    override suspend fun updateUserPercentageBucket(userPercentageBucket: Int) = error("not used")
    override suspend fun createAppUser(metroId: String): User? = error("not used")
    override suspend fun createAppUser(location: LatLonE6): User? = error("not used")
}
