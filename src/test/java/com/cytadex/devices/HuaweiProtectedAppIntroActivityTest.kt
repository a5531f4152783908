package com.cytadex.devices

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.CytadexAppApplication
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Huawei "keep the app running" intro: its button records the click, sends the user to the
 * device's protected apps settings and closes the intro.
 */
@RunWith(RobolectricTestRunner::class)
class HuaweiProtectedAppIntroActivityTest {

    @Test
    fun theButtonOpensTheProtectedAppsSettingsAndCloses() {
        val intro = Robolectric.buildActivity(HuaweiProtectedAppIntroActivity::class.java).setup().get()
        // The how-to video is only for apps whose id starts with "cytadex".
        assertNull(intro.videoView)

        intro.findViewById<android.view.View>(R.id.button).performClick()

        val settings = shadowOf(intro).nextStartedActivity
        assertEquals("com.huawei.systemmanager.optimize.process.ProtectActivity", settings.component!!.className)
        assertTrue(intro.isFinishing)
        val click = (intro.application as CytadexAppApplication).analyticsRecorder
            .records[AnalyticsFlowKey.HUAWEI_PROTECTED_APP_INTRO_ACTIVITY]!!.eventsToSubmit.single { it.key == AnalyticsEventKey.BUTTON_CLICK }
        assertEquals("huawei_open_settings_clicked", click.attributes[AnalyticsAttributeKey.TYPE])
    }
}
