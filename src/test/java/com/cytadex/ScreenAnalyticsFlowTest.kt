/*
 * Builds screens in Robolectric and checks the analytics flow that a screen opens from its flow
 * key. While the home screen is open, its record stays in the application's recorder. On pause the
 * record leaves the recorder and is stored by the analytics client, where the test reads back the
 * open and close events. A screen without a key opens no record.
 */
package com.cytadex

import android.os.Looper
import app.analytics2.ScreenAnalyticsSessionTest
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenAnalyticsFlowTest {

    @Test
    fun aScreenNamedInTheKeysTableRecordsItsVisitAsOneFlowForTheAnalyticsStream() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val app = controller.get().application as CytadexAppApplication
        assertEquals(AnalyticsFlowKey.HOME_ACTIVITY, controller.get().analyticsFlowKey)
        val open = app.analyticsRecorder.records[AnalyticsFlowKey.HOME_ACTIVITY]!!
        // Right after setup, the open record holds exactly one event: the activity's opening.
        assertEquals(listOf(AnalyticsEventKey.OPEN_ACTIVITY), open.eventsToSubmit.map { it.key })

        controller.pause()
        // Idling the main looper lets the work queued by pause run before the recorder is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.analyticsRecorder.records[AnalyticsFlowKey.HOME_ACTIVITY])
        val component = app.generatedComponent() as AppComponentImpl
        // The client's recorder stores the flow record; the events are read back from it.
        val events = ScreenAnalyticsSessionTest().awaitStoredRecord(component.kinesisClient.storageDirectory, "HOME_ACTIVITY")
        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.CLOSE_SCREEN), events.map { it.first })
    }

    @Test
    fun aScreenWithNoEntryOpensNoFlow() {
        val controller = Robolectric.buildActivity(CytadexActivityTest.Screen::class.java).setup()
        assertNull(controller.get().analyticsFlowKey)
        // With a null key the recorder stays empty, so opening this screen adds no record.
        assertEquals(0, (controller.get().application as CytadexAppApplication).analyticsRecorder.records.size)
    }
}
