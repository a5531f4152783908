/*
 * Shows the intro layout for an unregistered user and lets the configuration decide whether a
 * continue button appears. onViewCreated collects the view model's configuration flow through
 * collectWhenStarted with the view lifecycle owner. Each emitted result goes to
 * ContinueButtonVisibilityCollector, which reads the continue-button text and shows or hides the
 * button container. A click logs a button event, starts payment registration with that text and
 * marks the intro finished through the ticketing manager. A welcome impression is logged each time
 * the fragment starts.
 */
package com.cytadex.ticketing.zalririx.intro

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.lazyAnalyticsHost
import config.ConfigKeys as CarpoolCar
import config.AppConfiguration
import app.core.BaseLayoutFragment
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import kotlinx.coroutines.flow.FlowCollector
import app.resources7.LayoutIds
import app.resources7.ViewIds

class ZalririxUnregisteredFragment : BaseLayoutFragment() {

    private val viewModel: ZalririxIntroViewModel by viewModels()

    private val analyticsDelegate = lazyAnalyticsHost()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View? = inflater.inflate(
            LayoutIds.zalririx_intro_fragment,
            container,
            false,
        )

        return view
    }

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

        viewModel.configuration
            .collectWhenStarted(
                owner = viewLifecycleOwner,
                collector = ContinueButtonVisibilityCollector(
                    buttonContainer = buttonContainer,
                    fragment = this,
                ),
            )
    }

    private fun onContinueButtonClicked(continueButtonText: String) {
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
            putAttribute(AnalyticsAttributeKey.TYPE, "lets_swipe_clicked")
            analyticsDelegate.value.addEvent(build())
        }
        // Registration starts with type PURCHASE, the button's text as its third argument.
        startActivity(
            PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.PURCHASE, continueButtonText),
        )
        ZalririxTicketingManager.factory.get().markIntroFinished()
    }

    /**
     * Nested inside the fragment, so it may call the fragment's private onContinueButtonClicked.
     */
    private class ContinueButtonVisibilityCollector(
        private val buttonContainer: View,
        private val fragment: ZalririxUnregisteredFragment,
    ) : FlowCollector<Result<AppConfiguration>> {

        override suspend fun emit(value: Result<AppConfiguration>) {
            // A failed Result becomes null here and is then treated like missing text, which hides
            // the container.
            val configuration: AppConfiguration? = value.getOrNull()

            val continueButtonText: String? =
                configuration?.getString(CarpoolCar.CONTINUE_BUTTON_TEXT)

            // The listener is replaced on each emission that carries text, so a click passes the
            // latest text; with no text the previous listener stays, but the container is hidden.
            continueButtonText?.let { text ->
                val button: Button = buttonContainer.findViewById(ViewIds.continue_button)
                button.setOnClickListener { fragment.onContinueButtonClicked(text) }
            }

            // For example, text "Continue" makes the container visible, while a null text gives
            // GONE, which also removes it from the layout.
            buttonContainer.visibility = when (continueButtonText) {
                null -> View.GONE
                else -> View.VISIBLE
            }
        }
    }
}
