package com.cytadex.app.general.settings.map

import android.widget.LinearLayout
import app.mapsettings.MapSettingsStore
import com.cytadex.design.view.list.ListItemView
import com.passportparking.mobile.transit.jta.R
import mapsettings.MapSettingsPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The map settings screen as the start command opens it (nothing in the app does): the stops row
 * turns the stops' layer bit off and on in the user layers that the map reads, the other bits kept;
 * the taxi row stores whether the map shows its taxi button.
 */
@RunWith(RobolectricTestRunner::class)
class MapSettingsActivityTest {

    @Test
    fun theRowsTurnTheStopsLayerAndTheTaxiButtonOffAndOn() {
        // The prefs' holder is a process-wide singleton: this test's application gets its own.
        MapSettingsPrefs.sInstance = null
        val screen = Robolectric.buildActivity(MapSettingsActivity::class.java).setup().get()
        val rows = screen.findViewById<LinearLayout>(R.id.map_settings_rows)
        val stops = rows.getChildAt(0) as ListItemView
        val taxi = rows.getChildAt(1) as ListItemView
        assertEquals(screen.getString(R.string.map_layer_stops), stops.title.toString())
        assertTrue(stops.isChecked)
        assertTrue(taxi.isChecked)

        stops.setChecked(false)
        assertEquals(-1 and 1.inv(), MapSettingsStore(screen).getUserLayers())
        stops.setChecked(true)
        assertEquals(-1, MapSettingsStore(screen).getUserLayers())

        taxi.setChecked(false)
        assertFalse(MapSettingsPrefs.showTaxiButtonKey.read(MapSettingsPrefs.getInstance(screen).prefs))
    }
}
