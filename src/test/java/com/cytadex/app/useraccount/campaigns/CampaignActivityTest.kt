/*
 * Tests the campaign activity: createIntent carries a Campaign, and the activity loads its HTML
 * into the WebView or finishes when the HTML is empty.
 */
package com.cytadex.app.useraccount.campaigns

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The campaign screen shows the campaign's HTML and closes when the page opens a link.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignActivityTest {

    @Test
    fun showsTheHtmlAndClosesOnALink() {
        val html = "<a href=\"https://example.org/offer\">Offer</a>"
        val intent = CampaignActivity.createIntent(RuntimeEnvironment.getApplication(), Campaign("c1", html))
        val screen = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()

        // Read from the WebView's Robolectric shadow, which records the last loadDataWithBaseURL
        // call, so no page is rendered.
        assertEquals(html, shadowOf(screen.webView).lastLoadDataWithBaseURL.data)
        assertFalse(screen.isFinishing)

        // The WebViewClient is called directly, as if the page opened the link.
        screen.webViewClient.shouldOverrideUrlLoading(screen.webView, "https://example.org/offer")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun closesWithoutHtml() {
        // Empty HTML is enough to make the screen finish while opening.
        val intent = CampaignActivity.createIntent(RuntimeEnvironment.getApplication(), Campaign("c2", ""))
        val screen = Robolectric.buildActivity(CampaignActivity::class.java, intent).setup().get()
        assertTrue(screen.isFinishing)
    }
}
