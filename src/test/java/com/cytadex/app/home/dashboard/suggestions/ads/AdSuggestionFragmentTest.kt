package com.cytadex.app.home.dashboard.suggestions.ads

import analytics.AnalyticsHost
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics3.AnalyticsEvent
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The suggestions' ad card (nothing in the program creates one yet: hosted here in a cards host
 * fragment) shows the inline banner with its loader, asks for its ad when its host resumes and,
 * the ads not being rebuilt, keeps that the ad failed (which the suggestions hear of, to drop the card).
 */
@RunWith(RobolectricTestRunner::class)
class AdSuggestionFragmentTest {

    class Host : CytadexBaseComponentActivity() {
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    class CardsHost : Fragment(), AnalyticsHost {
        val events = CopyOnWriteArrayList<AnalyticsEvent>()
        override fun addEvent(event: AnalyticsEvent) {
            events += event
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.suggestions }
    }

    @Test
    fun theAdCardAsksForItsAdAndReportsTheFailedLoad() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val host = CardsHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val card = AdSuggestionFragment().apply {
            arguments = Bundle().apply { putParcelable("params", AdSuggestionFragmentParams("suggestion_ads", 2)) }
        }
        host.childFragmentManager.beginTransaction().add(R.id.suggestions, card).commitNow()

        val view = card.requireView()
        assertEquals(AdSource.SMART_COMPONENT_INLINE_BANNER, view.findViewById<CytadexBannerAdView>(R.id.ad_view).adSource)
        assertTrue(host.events.any { it.key == AnalyticsEventKey.CONTENT_SHOWN })

        // The card's load has failed: its view model keeps that first result (and posts AD_LOAD_FAILED to
        // the suggestions' UpdateEvents, a process-wide LiveData whose delivery other tests' posts can hold up).
        val viewModel = ViewModelProvider(card)[AdSuggestionViewModel::class.java]
        var loaded: Boolean? = null
        val end = System.currentTimeMillis() + 30_000
        while (loaded == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            loaded = runBlocking { withTimeoutOrNull(50) { viewModel.adLoadedFlow.first() } }
        }
        assertEquals(false, loaded)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loader).visibility)
    }
}
