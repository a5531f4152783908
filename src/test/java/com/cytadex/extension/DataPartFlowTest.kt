package com.cytadex.extension

import android.os.Looper
import app.core.MetroContext
import app.reports.metro.MetroViewModel
import app.util.TaskResult
import com.cytadex.app.cmp.cytadex.PrivacySettingsViewModel
import com.cytadex.commons.appdata.AppDataPartLoadFailedException
import config.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataPartFlowTest {

    @Test
    fun thePrivacySettingsGetTheConfigurationPartLoadedForThem() {
        // No user's metro here to load the metro's for: the part holds no properties.
        testing.EmptyConfiguration.give()
        val viewModel = PrivacySettingsViewModel(RuntimeEnvironment.getApplication())

        // The part's task answers on the main thread, so the test idles it while the flow waits.
        val first = CoroutineScope(Dispatchers.Default).async { viewModel.configFlow.first() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!first.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        val result = runBlocking { first.await() }

        assertTrue(result.getOrThrow() is AppConfiguration)
    }

    @Test
    fun aPartThatFailsToLoadReachesTheObserverAsAFailedResult() {
        val viewModel = MetroViewModel(RuntimeEnvironment.getApplication())
        var received: TaskResult<MetroContext>? = null
        viewModel.metroContext.observeForever { received = it }

        // The load is tried four times, with back-offs of 1, 2 and 4 s, each plus up to 1 s.
        val deadline = System.currentTimeMillis() + 20_000
        while (received == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }

        assertFalse(received!!.success)
        assertTrue(received!!.error is AppDataPartLoadFailedException)
    }
}
