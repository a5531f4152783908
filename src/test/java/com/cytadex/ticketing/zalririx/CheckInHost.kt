package com.cytadex.ticketing.zalririx

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import com.cytadex.app.home.HomeActivity
import org.robolectric.Robolectric

/**
 * Stands for the check-in screens' host on the home screen (ZalririxFragment, which picks its screen from
 * the ticketing state): it holds the screen a test shows and keeps the analytics events its screens report.
 */
class CheckInHost : Fragment(), AnalyticsHost {
    val events = mutableListOf<AnalyticsEvent>()

    override fun addEvent(event: AnalyticsEvent) {
        events += event
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = CONTAINER }

    /** Shows the screen in this host, as the host replaces its container's screen. */
    fun <F : Fragment> show(fragment: F): F {
        childFragmentManager.beginTransaction().replace(CONTAINER, fragment).commitNow()
        return fragment
    }

    companion object {
        private val CONTAINER = View.generateViewId()

        /** A host on the started home screen. */
        fun onHomeScreen(): CheckInHost {
            val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
            val host = CheckInHost()
            home.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            return host
        }
    }
}
