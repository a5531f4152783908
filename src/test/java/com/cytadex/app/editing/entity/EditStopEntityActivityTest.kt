/*
 * Opens EditStopEntityActivity for stop 42 with a local JSON server as the app server, renames the
 * stop, saves, and waits for the activity to finish. The server records each request as its path,
 * a space and its body. The test expects exactly one request, to /stops/edit, whose JSON carries
 * the id, the new name, the latitude in E6 units and the unchanged note.
 */
package com.cytadex.app.editing.entity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.cytadex.app.editing.transit.EditorTransitStop
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.JsonServer
import testing.LocalServer

/**
 * The stop editor, opened with its stop and entity info as the screen reads them, saves the edited
 * name to a stand-in app server on 127.0.0.1 and closes once the server took it.
 */
@RunWith(RobolectricTestRunner::class)
class EditStopEntityActivityTest {

    /**
     * Records each request as "path body"; JUnit's per-test instance gives each test a fresh
     * server.
     */
    private val server = JsonServer { "${it.requestURI.path} ${it.requestBody.readBytes().decodeToString()}" }

    @After
    fun tearDown() = server.stop()

    @Test
    fun saveSendsEditedStopAndCloses() {
        // The app server URL resource must point here before the activity is built.
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EditStopEntityActivity::class.java)
            .putExtra("extra_transit_stop", EditorTransitStop(ServerId(42)))
            .putExtra("extra_entity_info",
                EditableEntityInfo(ServerId(42), "Main St", LatLonE6.fromDegrees(32.5, 34.75), "by the bank", true))
        val activity = Robolectric.buildActivity(EditStopEntityActivity::class.java, intent).setup().get()

        // Only the name is edited; the position and the note stay as given.
        activity.nameView.setText("Main Street")
        activity.findViewById<View>(R.id.edit_entity_save).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        // Polls up to 20 seconds, sleeping 20 ms and idling the main looper, until the save closes
        // the screen.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue("the screen did not close after the save", activity.isFinishing)
        // Exactly one request must arrive; the split keeps any spaces inside the body.
        val (path, body) = server.requests.single().split(" ", limit = 2)
        assertEquals("/stops/edit", path)
        val json = JSONObject(body)
        assertEquals(42, json.getInt("stopId"))
        assertEquals("Main Street", json.getString("name"))
        // fromDegrees(32.5, 34.75) gives 32.5 × 1_000_000 = 32500000 as latE6.
        assertEquals(32500000, json.getInt("latE6"))
        // The note was not edited, so it is sent exactly as it was given.
        assertEquals("by the bank", json.getString("note"))
    }
}
