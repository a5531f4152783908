/*
 * Hosts ItinerariesNoGroupingSuccessEffect in a bare activity and changes the expanded index it
 * watches, recording every analytics event it sends. Each change is followed by settle, so the
 * effect reacts to one value before the next is set. The recorded list then shows an expand of 2,
 * a collapse of 2 and an expand of 5, all as button clicks.
 */
package com.cytadex.feature.tripplan.nogroup

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItinerariesNoGroupingAnalyticsTest {

    @Test
    fun changingTheExpandedItineraryRecordsCollapseThenExpand() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val recorded = mutableListOf<AnalyticsEvent>()
        // Starts as null, so the first settle records nothing and the first event comes from the
        // change to 2.
        val expandedIndex = mutableStateOf<Int?>(null)
        activity.setContent {
            ItinerariesNoGroupingSuccessEffect(expandedIndex, EventListener2 { recorded += it })
        }
        settle()

        expandedIndex.value = 2
        settle()
        // Moving straight from 2 to 5 records two events: the old index closes before the new one
        // opens.
        expandedIndex.value = 5
        settle()

        assertEquals(
            listOf("expand_clicked" to "2", "collapse_clicked" to "2", "expand_clicked" to "5"),
            recorded.map { it.attributes[AnalyticsAttributeKey.TYPE] to it.attributes[AnalyticsAttributeKey.SELECTED_INDEX] }
        )
        // Checked as a set, so every recorded event, whatever its type attribute, must use the one
        // BUTTON_CLICK key.
        assertEquals(setOf(AnalyticsEventKey.BUTTON_CLICK), recorded.map { it.eventKey }.toSet())
    }

    /**
     * Composition only sees snapshot writes after apply notifications are sent; idling the main
     * looper then runs the recomposition and effects those writes queued.
     */
    private fun settle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
