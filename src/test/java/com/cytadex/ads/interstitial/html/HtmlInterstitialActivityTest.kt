/*
 * Drives the HTML interstitial screen under Robolectric and checks what an ad listener registered
 * on the application hears. The test builds an ad whose creative holds a shop link and whose close
 * URL is separate, starts the activity from its start intent, and reads the WebView's shadow for
 * the loaded markup and its WebViewClient. It then feeds that client two hand-made requests in
 * order. The shop link must start an outside activity without finishing the screen. A URL that
 * extends the close address with a query must finish it, and by then the listener has heard a
 * click and then a close.
 */
package com.cytadex.ads.interstitial.html

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.cytadex.ads.AdListener
import com.cytadex.ads.HtmlInterstitialAd
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An HTML interstitial shows its creative; its redirect link closes it, any other link is a click. */
@RunWith(RobolectricTestRunner::class)
class HtmlInterstitialActivityTest {

    /**
     * Builds a WebResourceRequest by hand so the client's shouldOverrideUrlLoading can be called
     * directly; it is always a main-frame GET with a gesture, no redirect and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun creativeShowsAndItsLinksReportClickAndClose() {
        val app = RuntimeEnvironment.getApplication()
        // Events are appended in the order the callbacks fire, so the assertions below check order
        // as well as content.
        val events = mutableListOf<String>()
        // The listener is registered on the application rather than handed to the activity; each
        // callback records its name with the placement id.
        object : AdListener() {
            override fun onAdOpened(placementId: String) { events += "open $placementId" }
            override fun onAdClosed(placementId: String) { events += "close $placementId" }
            override fun onAdImpression(placementId: String) { events += "impression $placementId" }
            override fun onAdClicked(placementId: String) { events += "click $placementId" }
        }.register(app)

        // The ad id (ad1) and the placement id (p7) differ, and only p7 is expected in the events.
        val ad = HtmlInterstitialAd("ad1", "p7", InterstitialAdCreativeHtml("<a href='https://shop.example'>Shop</a>", "https://close.example/done"))
        val screen = Robolectric.buildActivity(HtmlInterstitialActivity::class.java,
            HtmlInterstitialActivity.createStartIntent(app, ad)).setup().get()
        // Idling the main looper runs work posted during setup, after which the impression and
        // open events must already be recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val webView = screen.findViewById<WebView>(R.id.webView)
        assertEquals("<a href='https://shop.example'>Shop</a>", shadowOf(webView).lastLoadDataWithBaseURL.data)
        // Impression is heard before open.
        assertEquals(listOf("impression p7", "open p7"), events)

        val client = shadowOf(webView).webViewClient
        // A link that is not the close URL is consumed (true) and handed to an outside activity
        // whose data is that link, while the screen stays open.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://shop.example/")))
        assertEquals("https://shop.example/", shadowOf(screen).nextStartedActivity.dataString)
        assertFalse(screen.isFinishing)

        // The close URL still matches with a query added, and it too is consumed rather than
        // loaded in the WebView.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://close.example/done?x=1")))
        // Idled again so any work posted after the close link runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("impression p7", "open p7", "click p7", "close p7"), events)
        assertTrue(screen.isFinishing)
    }
}
