/*
 * Starts the block screen and clicks each button in turn. The switch button must start the metro
 * change activity by class, and the download button a VIEW intent for a fixed link.
 * nextStartedActivity hands the intents back in order, so each check reads the one its own click
 * started.
 */
package com.cytadex.app.wla.arriva

import android.content.Intent
import android.widget.Button
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The block screen: switching metro opens the metro change screen, downloading opens the app's page. */
@RunWith(RobolectricTestRunner::class)
class ArrivaBlockScreenActivityTest {

    @Test
    fun itsButtonsOpenTheMetroChangeAndTheAppsPage() {
        val screen = Robolectric.buildActivity(ArrivaBlockScreenActivity::class.java).setup().visible().get()

        screen.findViewById<Button>(R.id.switch_metro_button).performClick()
        assertEquals(ChangeMetroActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        screen.findViewById<Button>(R.id.download_button).performClick()
        // The download button uses ACTION_VIEW with a data URI rather than a component, so the
        // system chooses which app opens the page.
        val page = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://link.example/app", page.dataString)
    }
}
