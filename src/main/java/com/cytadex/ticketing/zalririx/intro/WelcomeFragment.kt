/*
 * Shows the intro layout with its continue button always visible and logs a welcome impression
 * each time the fragment starts. A click on the button logs a button event and then marks the
 * intro finished through the ticketing manager. onCreateView only inflates the layout;
 * onViewCreated then finds the button container inside it, makes it visible and binds the click
 * handler.
 */
package com.cytadex.ticketing.zalririx.intro

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.lazyAnalyticsHost
import app.core.BaseLayoutFragment
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import app.resources7.LayoutIds
import app.resources7.ViewIds

class WelcomeFragment : BaseLayoutFragment() {

    private val analyticsDelegate = lazyAnalyticsHost()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // host adds the returned view.
        val view: View? = inflater.inflate(
            LayoutIds.zalririx_intro_fragment,
            container,
            false,
        )

        return view
    }

    /**
     * Logged in onStart rather than onViewCreated, so the impression repeats each time the
     * fragment is started again.
     */
    override fun onStart() {
        super.onStart()

        // Reports the screen impression event.
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
            putAttribute(AnalyticsAttributeKey.TYPE, "welcome_screen_impression")
            analyticsDelegate.value.addEvent(build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val buttonContainer: View = view.findViewById(ViewIds.button_container)

        // Shown unconditionally here, whereas ZalririxUnregisteredFragment, which inflates the
        // same layout, shows it only when button text is configured.
        buttonContainer.visibility = View.VISIBLE

        val button: Button = buttonContainer.findViewById(ViewIds.continue_button)
        button.setOnClickListener { onContinueButtonClicked() }
    }

    private fun onContinueButtonClicked() {
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
            putAttribute(AnalyticsAttributeKey.TYPE, "lets_swipe_clicked")
            analyticsDelegate.value.addEvent(build())
        }
        ZalririxTicketingManager.factory.get().markIntroFinished()
    }
}
