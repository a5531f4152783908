package com.cytadex

import android.os.Looper
import app.analytics.convert.KinesisAnalyticsRecord
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.cytadex.core.analytics.model.AnalyticsEventKey as CoreEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey as CoreFlowKey

@RunWith(RobolectricTestRunner::class)
class ScreenAnalyticsFlowTest {

    @Test
    fun aScreenNamedInTheKeysTableRecordsItsVisitAsOneFlowForTheAnalyticsStream() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val app = controller.get().application as CytadexAppApplication
        assertEquals(AnalyticsFlowKey.HOME_ACTIVITY, controller.get().analyticsFlowKey)
        val open = app.analyticsRecorder.records[AnalyticsFlowKey.HOME_ACTIVITY]!!
        assertEquals(listOf(AnalyticsEventKey.OPEN_ACTIVITY), open.eventsToSubmit.map { it.key })

        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.analyticsRecorder.records[AnalyticsFlowKey.HOME_ACTIVITY])
        val component = app.generatedComponent() as AppComponentImpl
        val batch = runBlocking { withTimeout(10_000) { component.kinesisClient.recordChannel.receive() } }
        val record = batch.kinesisables.single() as KinesisAnalyticsRecord
        assertEquals(CoreFlowKey.HOME_ACTIVITY, record.flowKey)
        assertEquals(listOf(CoreEventKey.OPEN_ACTIVITY, CoreEventKey.CLOSE_ACTIVITY), record.events.map { it.key })
    }

    @Test
    fun aScreenWithNoEntryOpensNoFlow() {
        val controller = Robolectric.buildActivity(CytadexActivityTest.Screen::class.java).setup()
        assertNull(controller.get().analyticsFlowKey)
        assertEquals(0, (controller.get().application as CytadexAppApplication).analyticsRecorder.records.size)
    }
}
