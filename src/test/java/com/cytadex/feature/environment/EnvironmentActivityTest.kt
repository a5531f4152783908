package com.cytadex.feature.environment

import android.content.Intent
import android.os.Looper
import com.cytadex.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The environment screen over the app's environment, which is fixed and not editable: it asks for
 * nothing, starts the screen that it was given to start again and closes.
 */
@RunWith(RobolectricTestRunner::class)
class EnvironmentActivityTest {

    @Test
    fun aFixedEnvironmentRelaunchesTheGivenScreenAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val relaunch = Intent(app, HomeActivity::class.java)
        val intent = Intent(app, EnvironmentActivity::class.java).putExtra("relaunchIntent", relaunch)
        val screen = Robolectric.buildActivity(EnvironmentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(relaunch.component, shadowOf(screen).nextStartedActivity.component)
        assertTrue(screen.isFinishing)
    }
}
