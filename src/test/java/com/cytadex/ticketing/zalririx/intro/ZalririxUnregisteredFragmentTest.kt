package com.cytadex.ticketing.zalririx.intro

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.resources7.ViewIds
import com.cytadex.CytadexApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.ticketing.zalririx.CheckInHost
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The check-in screens' screen for a user not registered yet (the unregistered state's), in the check-in host. */
@RunWith(RobolectricTestRunner::class)
class ZalririxUnregisteredFragmentTest {

    private fun containerWith(properties: Map<String, String>): View {
        // The screen's view model loads through the application its factory holds, which may be an
        // earlier test's: a first screen finds it, then the configuration loads afresh for the next.
        val host = CheckInHost.onHomeScreen()
        val first = host.show(ZalririxUnregisteredFragment())
        val apps = setOf(RuntimeEnvironment.getApplication(), ViewModelProvider(first)[ZalririxIntroViewModel::class.java].getApplication<Application>())
        for (application in apps) {
            (application as CytadexApplication<*, *, *>).appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(properties)
            })
            application.appDataManager.invalidate("CONFIGURATION")
        }
        val container = host.show(ZalririxUnregisteredFragment()).requireView().findViewById<View>(ViewIds.button_container)
        container.visibility = View.INVISIBLE
        val deadline = System.currentTimeMillis() + 10_000
        while (container.visibility == View.INVISIBLE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return container
    }

    /** The continue button shows only when the metro's configuration gives its text. */
    @Test
    fun theContinueButtonShowsWithTheConfiguredText() {
        val shown = containerWith(mapOf("continue_button_text" to "Continue"))
        assertEquals(View.VISIBLE, shown.visibility)
        assertTrue(shown.findViewById<Button>(ViewIds.continue_button).hasOnClickListeners())

        assertEquals(View.GONE, containerWith(emptyMap()).visibility)
    }
}
