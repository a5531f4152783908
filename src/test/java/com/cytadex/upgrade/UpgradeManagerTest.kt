package com.cytadex.upgrade

import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import app.core.StringIds
import app.core.ViewIds
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import config.AppConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication
import testing.answerThrift

/**
 * The forced upgrade: a configuration whose minimal supported version is above the running one
 * (5.182.0.1753) blocks the app behind UpgradeActivity; the CONFIGURATION part, which names no
 * minimum here, unblocks it and the screen returns to home.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeManagerTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val upgradePrefs = app.getSharedPreferences("com.cytadex.upgrade_manager", Context.MODE_PRIVATE)
    private var cdn: HttpServer? = null

    @After
    fun stop() {
        cdn?.stop(0)
    }

    private fun loadConfiguration(minimalVersion: String?) {
        val properties = HashMap<String, String>()
        minimalVersion?.let { properties["minimal_supported_version"] = it }
        UpgradeManager.onConfigurationLoaded(app, AppConfiguration(properties))
        // The configuration is stored off the main thread, then the restart runs on it.
        val deadline = System.currentTimeMillis() + 10_000
        while (upgradePrefs.getString("minimal_supported_version", null) != minimalVersion && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMinimumAboveTheRunningVersionBlocksTheAppBehindTheUpgradeScreen() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The home screen's parts ask for the CONFIGURATION part (with no user's metro here it fails; a loaded one
        // would clear the stored minimum): let it end first, so that it does not clear the one below.
        val part = app.appDataManager.getTask<Any>("CONFIGURATION")
        val partDeadline = System.currentTimeMillis() + 10_000
        while (!part.isComplete && System.currentTimeMillis() < partDeadline) {
            Thread.sleep(10)
        }
        Thread.sleep(200)

        loadConfiguration("5.183.0.0")
        // The restart is posted to the main thread once the minimum is stored.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(home).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(UpgradeManager.isUpgradeRequired(app))
        assertEquals(UpgradeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        assertNull(shadowOf(screen).nextStartedActivity)
        val shown = ArrayList<CharSequence>()
        val root = screen.findViewById<android.view.ViewGroup>(ViewIds.alert_message)
        for (i in 0 until root.childCount) (root.getChildAt(i) as? TextView)?.takeIf { it.visibility == android.view.View.VISIBLE }?.let { shown.add(it.text) }
        assertTrue(shown.toString(), shown.contains(app.getString(StringIds.app_is_not_supported_please_download_cytadex_title)))
    }

    @Test
    @Config(application = StoredUserApplication::class)
    fun aConfigurationWithoutMinimumUnblocksTheAppAndTheUpgradeScreenReturnsHome() {
        loadConfiguration("5.183.0.0")
        // The part loads the stored user's metro's configuration, which names no minimum, from a stand-in CDN.
        val server = LocalServer.create().apply {
            createContext("/") { it.answerThrift(MVPropertiesConfiguration(1, hashMapOf("configuration_id" to "7"))) }
            start()
        }
        cdn = server
        ((app as CytadexAppApplication).generatedComponent() as AppComponentImpl).httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = server.address.port
        }

        // The part may have loaded before the minimum was stored: load it again after.
        app.appDataManager.invalidate("CONFIGURATION")
        val task = app.appDataManager.getTask<Any>("CONFIGURATION")
        val deadline = System.currentTimeMillis() + 10_000
        while ((!task.isComplete || upgradePrefs.contains("minimal_supported_version")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }

        assertFalse(UpgradeManager.isUpgradeRequired(app))
        val screen = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
