/*
 * Drives WebViewActivity under Robolectric. open starts the activity with an intent carrying a URL
 * and a title, runs it to the resumed state and idles the main looper. The tests then inspect the
 * WebView and chrome client held in the activity's webState. One test sees an https page loaded,
 * one sees a tel: link handed to another activity while the screen closes, and one sees a page's
 * microphone request granted once RECORD_AUDIO is held.
 */
package com.cytadex.ui.common.web

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.PermissionRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Compose web screen opened as the about screen opens it: its page loads the given URL. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun open(url: String): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("url", url).putExtra("t", "Terms of use")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // setup runs create, start and resume. Idling the main looper afterwards runs any work
        // those steps posted before the test reads the result.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun screenLoadsItsUrl() {
        val screen = open("https://terms.example/tos")
        assertEquals("https://terms.example/tos", shadowOf(screen.webState.value!!.webView!!).lastLoadedUrl)
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun linkOfAnotherSchemeIsHandedOutAndTheEmptyScreenCloses() {
        val screen = open("tel:5551234")
        // No URL reached the WebView. Instead, the tel: URI went out as the data of a started
        // activity, and the screen is left finishing.
        assertEquals(null, shadowOf(screen.webState.value!!.webView!!).lastLoadedUrl)
        assertEquals("tel:5551234", shadowOf(screen).nextStartedActivity.dataString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pageAskingForTheMicrophoneGetsItWhenRecordAudioIsGranted() {
        val screen = open("https://terms.example/tos")
        // The app-level permission is granted before the page asks, so the screen finds it already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        var granted: List<String>? = null
        // The request object is built in the test: it names the page's origin, asks for audio
        // capture, and records in granted whatever it is granted.
        screen.webState.value!!.chromeClient.onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://terms.example")
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
            override fun grant(resources: Array<String>) { granted = resources.toList() }
            override fun deny() {}
        })
        // The grant may be posted to the main thread, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE), granted)
    }
}
