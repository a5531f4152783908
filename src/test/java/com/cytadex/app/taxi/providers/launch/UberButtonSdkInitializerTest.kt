/*
 * First checks that the androidx.startup provider's meta-data names the initializer class under
 * the value "androidx.startup". Then it calls create directly while the log sink is swapped for
 * one that records only ERROR messages with the initializer's tag. The sink is restored in a
 * finally block, and exactly one recorded message must begin with the expected failure text.
 */
package com.cytadex.app.taxi.providers.launch

import android.content.ComponentName
import android.content.pm.PackageManager
import android.util.Log
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's start (androidx.startup, from the manifest) configures the Button SDK and logs the
 * outcome: its stand-in has no service, so the failure is logged.
 */
@RunWith(RobolectricTestRunner::class)
class UberButtonSdkInitializerTest {

    @Test
    fun theStartConfiguresTheSdkAndLogsTheOutcome() {
        val app = RuntimeEnvironment.getApplication()
        // GET_META_DATA is required here, because without it the returned provider info has no
        // metaData bundle to read.
        val provider = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
        assertEquals("androidx.startup", provider.metaData.getString(UberButtonSdkInitializer::class.java.name))

        val logged = CopyOnWriteArrayList<String>()
        val before = log.Logger2.sink
        log.Logger2.sink = log.LogSink { level, tag, message -> if (tag == "UberButtonSdkInitializer" && level == Log.ERROR) logged.add(message) }
        try {
            UberButtonSdkInitializer().create(app)
        } finally {
            // The previous sink is put back even if create throws, so logging in later tests is
            // not captured by this list.
            log.Logger2.sink = before
        }
        // single() fails on zero messages and on more than one. The recorded list's text is used
        // as the assertion message, so a failure shows what was logged.
        assertTrue(logged.toString(), logged.single().startsWith("Unable to configure button sdk."))
    }
}
