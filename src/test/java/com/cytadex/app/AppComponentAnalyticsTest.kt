package com.cytadex.app

import analytics.ActivityAnalyticsFlow
import analytics.AnalyticsRecorderOwner
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.analytics2.LifecycleAnalyticsSession
import app.analytics2.ScreenAnalyticsSessionTest
import app.marketing.MarketingEvent
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen that records its flow through its own session, as the app's screens do. */
class FavoritesScreen : FragmentActivity(), AnalyticsRecorderOwner {
    override val analyticsRecorder = LifecycleAnalyticsSession(::getApplicationContext, ActivityAnalyticsFlow(this) { AnalyticsFlowKey.TRIP_PLAN }, lifecycle)
}

@RunWith(RobolectricTestRunner::class)
class AppComponentAnalyticsTest {

    @Test
    fun screenSessionInTheManifestApplicationHandsItsFlowRecordToTheAppKinesisClient() {
        val controller = Robolectric.buildActivity(FavoritesScreen::class.java).setup()
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()

        val app = controller.get().application as CytadexAppApplication
        val component = app.generatedComponent() as AppComponentImpl
        // The client's recorder stores the flow record; the events are read back from it.
        val events = ScreenAnalyticsSessionTest().awaitStoredRecord(component.kinesisClient.storageDirectory, "TRIP_PLAN")

        assertEquals(listOf(MVAnalyticsEventKey.OPEN_SCREEN, MVAnalyticsEventKey.CLOSE_SCREEN), events.map { it.first })
        // Marketing events reach the app's marketing manager through the component as an entry point.
        MarketingEvent.Builder("favorites_view").track(controller.get())
    }
}
