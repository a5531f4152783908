/*
 * Decides whether the main ticket page marks the ticket as recently activated. The configured
 * duration in seconds is converted to milliseconds (for example 5 seconds becomes 5000) and passed
 * with the ticket's activation summary to the injected predicate, which gives the answer. The
 * Factory only forwards its injected dependencies into a new presenter on each create call.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.main

import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayConfiguration
import com.belsavik.talrovo.sdk.jobs.ticket.state.IsTicketRecentlyActivatedPredicate
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails
import com.belsavik.talrovo.sdk.ui.base.PresenterFactory
import java.util.concurrent.TimeUnit

/**
 * Presenter of the main ticket part of the universal ticket screen, built by its [Factory].
 */
class MainTicketPresenter(
    private val isTicketRecentlyActivatedPredicate: IsTicketRecentlyActivatedPredicate,
    private val currentTimeProvider: CurrentTimeProvider
) {

    /** True while the ticket is within the brand's recent-activation window after activating. */
    fun isTicketRecentlyActivated(ticketDetails: TicketDetails, configuration: TicketDisplayConfiguration): Boolean =
        isTicketRecentlyActivatedPredicate.isTicketRecentlyActivated(
            ticketDetails.activationSummary,
            TimeUnit.SECONDS.toMillis(configuration.recentActivationIndicatorDurationInSeconds)
        )

    /**
     * MainTicketFragment fetches this factory from the SDK's UI elements by this class.
     */
    class Factory(
        private val isTicketRecentlyActivatedPredicate: IsTicketRecentlyActivatedPredicate,
        private val currentTimeProvider: CurrentTimeProvider
    ) : PresenterFactory {
        // Returns a new presenter on every call, and all of them share the factory's dependencies.
        fun create(): MainTicketPresenter =
            MainTicketPresenter(isTicketRecentlyActivatedPredicate, currentTimeProvider)
    }
}
