/*
 * Checks one round trip of TripNotificationPreferencesSchema on a preferences file: read gives
 * null when nothing is stored, a fresh instance reads back an equal notification after write, and
 * after clear read gives null again and no keys remain.
 */
package com.cytadex.app.actions.notifications

import android.content.Context
import com.cytadex.network.model.ServerId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TripNotificationPreferencesSchemaTest {

    @Test
    fun aNotificationIsStoredReadBackByANewSchemaAndClearedWithAllItsKeys() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("trip_notifications", Context.MODE_PRIVATE)
        val schema = TripNotificationPreferencesSchema()
        assertNull(schema.read(prefs))

        val notification = TripNotification(ServerId(12), ServerId(34), 1_000L, 2_000L)
        schema.write(prefs, notification)
        // A new instance reads it, so the data lives in the preferences, not the schema object.
        assertEquals(notification, TripNotificationPreferencesSchema().read(prefs))

        schema.clear(prefs)
        assertNull(schema.read(prefs))
        // The file's contents are the failure message, showing any key clear left behind.
        assertTrue(prefs.all.toString(), prefs.all.isEmpty())
    }
}
