/*
 * Checks that the awaitTask extension on CrashReporter suspends until the wallet fetch ends. It
 * rethrows the fetch's IOException on failure and returns the wallet on success. The suspend call
 * runs on the IO dispatcher while the test thread pumps the main looper.
 */
package app.resources7

import android.os.Looper
import app.resources7.TaskAwaiter.awaitTask
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVGetUserWalletResponse
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.StandInAppServer

/** Awaiting the wallet (as the quick purchase section does) gives the fetched wallet or its failure. */
@RunWith(RobolectricTestRunner::class)
class TaskAwaiterTest {

    /**
     * A new instance per test; noTicketingAgencies is called right after the server is built.
     */
    private val server = StandInAppServer(R.string.api_path_user_wallet).also { StandInAppServer.noTicketingAgencies() }

    @After
    fun tearDown() = server.stop()

    /** Awaits off the main thread, running the main looper (where the task's listeners run) meanwhile, ten seconds at most. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> awaitWithMainLooper(block: suspend () -> T): Result<T> {
        // runCatching turns a thrown exception into a Result, so a failed await is returned as a
        // value instead of failing the deferred.
        val deferred = CoroutineScope(Dispatchers.IO).async { runCatching { block() } }
        val end = System.currentTimeMillis() + 10_000
        while (!deferred.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the wallet was not awaited in time", deferred.isCompleted)
        // getCompleted is experimental API, hence the opt-in. It is reached only after the
        // completion assertion, so it never sees an unfinished deferred.
        return deferred.getCompleted()
    }

    @Test
    fun awaitGivesTheWalletOrThrowsTheFetchFailure() {
        val store = CrashReporter(server.context)
        val failure = awaitWithMainLooper { store.awaitTask() }.exceptionOrNull()
        assertTrue(failure.toString(), failure is IOException)

        server.reply = MVGetUserWalletResponse(emptyList())
        assertTrue(awaitWithMainLooper { store.awaitTask() }.getOrThrow().tickets.isEmpty())
        // The failed first await left nothing cached, so the successful second await made a second
        // request.
        assertEquals(2, server.requests)
    }
}
