/*
 * A Robolectric test that an analytics event a fragment registers for the RESUMED state gets
 * recorded under its host activity's flow. The nested fragment registers a CONTENT_SHOWN event in
 * onCreate. The test builds HomeActivity, shows the fragment, runs pending transactions and idles
 * the main looper, then reads the events that the application's recorder holds for the
 * HOME_ACTIVITY flow.
 */
package app.analytics3

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.cytadex.ActivityBoundFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleScopedObserverTest {

    /** Registers its impression for when it resumes, as the app's disclaimer and ride-option sheets do. */
    class ImpressionSheet : ActivityBoundFragment<HomeActivity>(HomeActivity::class.java) {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .put(AnalyticsAttributeKey.TYPE, "sheet_impression").build()
            // Registered in onCreate, while the fragment is still below RESUMED, so the test only
            // sees the event after the fragment has gone on to resume.
            LifecycleScopedObserver.register(this, LifecycleScopedObserver.Target(this), Lifecycle.State.RESUMED, event)
        }
    }

    @Test
    fun anImpressionRegisteredForResumedReachesTheHostScreensFlowOnceTheSheetResumes() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val records = (home.application as CytadexAppApplication).analyticsRecorder.records

        // show only queues a transaction, so the next two steps push the fragment through its
        // lifecycle before the records are read.
        ImpressionSheet().show(home.supportFragmentManager, "sheet")
        home.supportFragmentManager.executePendingTransactions()
        // Idling the main looper runs posted work, so the shown fragment can reach RESUMED within
        // the test.
        shadowOf(Looper.getMainLooper()).idle()

        // The !! fails the test with a NullPointerException if nothing was recorded for the
        // HOME_ACTIVITY flow.
        val events = records[AnalyticsFlowKey.HOME_ACTIVITY]!!.eventsToSubmit
        // OPEN_ACTIVITY comes from the activity ahead of the fragment's event, so the fragment's
        // event is at index 1, in the same flow as its host's.
        assertEquals(listOf(AnalyticsEventKey.OPEN_ACTIVITY, AnalyticsEventKey.CONTENT_SHOWN), events.map { it.key })
        assertEquals("sheet_impression", events[1].attributes[AnalyticsAttributeKey.TYPE])
    }
}
