/*
 * Checks the URL and the header the chat bot screen loads into its WebView. The test replaces how
 * the CONFIGURATION data part loads, so it yields a fixed chat_bot_url. It then opens the screen
 * under an application with a stored user and drains the main looper until the shadow WebView
 * records a load. Every query parameter checked comes from the user, the device locale or the
 * theme, not from the configured URL.
 */
package com.cytadex.app.chatbot

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication

/**
 * The chat bot screen opens the configuration's chat bot page for the stored user (metro 7), in the
 * device's language and the light theme, with the access token header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class ChatBotActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Test
    fun theConfiguredChatBotPageOpensForTheUser() {
        // Only this URL's path is compared below; nothing in the test serves the address.
        val conf = AppConfiguration(mapOf("chat_bot_url" to "http://127.0.0.1:9/chat"))
        // The registered loader is what the screen's configuration read returns, so the
        // chat_bot_url above is the one used.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = conf
        })
        val screen = Robolectric.buildActivity(ChatBotActivity::class.java, Intent(app, ChatBotActivity::class.java)).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.webView))

        val deadline = System.currentTimeMillis() + 30_000
        // Polls every 20 ms for up to 30 seconds. If no URL was ever loaded, the assertions below
        // fail rather than the test hanging.
        while (web.lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val url = Uri.parse(web.lastLoadedUrl)
        assertEquals("/chat", url.path)
        assertEquals("7", url.getQueryParameter("metro"))
        assertEquals("user-1", url.getQueryParameter("userkey"))
        assertEquals("0", url.getQueryParameter("theme"))
        assertEquals(java.util.Locale.getDefault().language, url.getQueryParameter("lang"))
        assertNotNull(web.lastAdditionalHttpHeaders["Access-Token"])
    }
}
