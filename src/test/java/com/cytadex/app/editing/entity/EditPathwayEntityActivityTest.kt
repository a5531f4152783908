/*
 * Exercises EditPathwayEntityActivity against a local JSON server that records each request as its
 * path, a space and its body. The first test opens an existing pathway, changes only its type
 * through the picker, and checks hasChanges and the marker image. It then saves and expects one
 * request to /pathways/edit carrying the id and the new type. The second test opens a pathway with
 * no id, checks the add title and the hidden remove button, types a name and saves. It expects one
 * request to /pathways/add with no pathwayId. Each test polls until the activity finishes, and
 * tearDown stops the server.
 */
package com.cytadex.app.editing.entity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.cytadex.app.editing.transit.EditorTransitStopPathway
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.image.model.ResourceImage
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The pathway editor, opened with its pathway and entity info as the screen reads them: a change of
 * the type alone counts as a change, restyles the marker, and the save sends the new type to a
 * stand-in app server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
class EditPathwayEntityActivityTest {

    /**
     * Each request is recorded as "path body". JUnit makes a new instance per test, so each test
     * gets its own server and its own request list.
     */
    private val server = JsonServer { "${it.requestURI.path} ${it.requestBody.readBytes().decodeToString()}" }

    @After
    fun tearDown() = server.stop()

    @Test
    fun typeChangeIsSavedAsEdit() {
        // The app server URL resource must point here before the activity is built.
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EditPathwayEntityActivity::class.java)
            .putExtra("extra_transit_stop_pathway", EditorTransitStopPathway(2))
            .putExtra("extra_entity_info",
                EditableEntityInfo(ServerId(7), "North gate", LatLonE6.fromDegrees(32.5, 34.75), null, true))
        val activity = Robolectric.buildActivity(EditPathwayEntityActivity::class.java, intent).setup().get()

        // Straight after setup the picker holds the pathway's own type, so nothing counts as
        // changed.
        assertFalse("the picker opens on the pathway's own type", activity.hasChanges())
        // Picker position 2 is expected to produce the img_pathway_both_24 marker and type 3 in
        // the saved request.
        activity.typePicker.setSelection(2)
        // Idle so that the selection listener runs before hasChanges and the marker are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("a type change is a change", activity.hasChanges())
        assertEquals(R.drawable.img_pathway_both_24, (activity.markerZoomStyle.image as ResourceImage).resId)

        activity.findViewById<View>(R.id.edit_entity_save).performClick()
        // Polls up to 20 seconds, sleeping 20 ms and idling between checks, until the save closes
        // the screen.
        val deadline = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue("the screen did not close after the save", activity.isFinishing)
        // single() fails unless exactly one request arrived; limit = 2 keeps any spaces inside the
        // body.
        val (path, body) = server.requests.single().split(" ", limit = 2)
        assertEquals("/pathways/edit", path)
        val json = JSONObject(body)
        // The id comes from the ServerId(7) in the entity info.
        assertEquals(7, json.getInt("pathwayId"))
        assertEquals(3, json.getInt("type"))
    }

    @Test
    fun newPathwayIsAddedWithoutRemove() {
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, EditPathwayEntityActivity::class.java)
            .putExtra("extra_transit_stop_pathway", EditorTransitStopPathway(1))
            .putExtra("extra_entity_info", EditableEntityInfo(null, "", LatLonE6.fromDegrees(32.5, 34.75), null, true))
        val activity = Robolectric.buildActivity(EditPathwayEntityActivity::class.java, intent).setup().get()

        // The add case uses the add title and hides the remove button.
        assertEquals(app.getString(R.string.add_stop_pathway_activity_title), activity.supportActionBar!!.title)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.edit_entity_remove).visibility)
        activity.nameView.setText("South gate")
        activity.findViewById<View>(R.id.edit_entity_save).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        // Same 20-second poll as above, ending when the add closes the screen.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue("the screen did not close after the add", activity.isFinishing)
        val (path, body) = server.requests.single().split(" ", limit = 2)
        assertEquals("/pathways/add", path)
        val json = JSONObject(body)
        // No id is sent for a new pathway.
        assertFalse(json.has("pathwayId"))
        assertEquals("South gate", json.getString("name"))
        // The type is the one given to EditorTransitStopPathway(1), left unchanged.
        assertEquals(1, json.getInt("type"))
    }
}
