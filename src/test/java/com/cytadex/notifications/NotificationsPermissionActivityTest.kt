/*
 * Opens NotificationsPermissionActivity with an intent for the following screen in its
 * activity_to_start_on_finish extra. The test presses the dismiss button and checks that the
 * screen starts that intent and finishes.
 */
package com.cytadex.notifications

import android.content.Intent
import android.os.Looper
import android.view.View
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsPermissionActivityTest {

    @Test
    fun notNowOpensTheFollowingScreenAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val next = WebViewActivity.createIntent(app, "News", "https://news.example/")
        val intent = Intent(app, NotificationsPermissionActivity::class.java).putExtra("activity_to_start_on_finish", next)
        val screen = Robolectric.buildActivity(NotificationsPermissionActivity::class.java, intent).setup().get()
        // Drains posted work so the view is ready before the click.
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<View>(R.id.dismiss_button).performClick()

        // nextStartedActivity is the intent the screen passed to startActivity; its class and url
        // extra must match the intent placed in the extra.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://news.example/", started.getStringExtra("url"))
        assertTrue(screen.isFinishing)
    }
}
