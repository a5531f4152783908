package com.belsavik.talrovo.sdk.ui.features.universalticket.main

import com.belsavik.talrovo.sdk.jobs.ticket.state.IsTicketRecentlyActivatedPredicate
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider
import com.belsavik.talrovo.sdk.ui.base.PresenterFactory

/**
 * Presenter of the main ticket part of the universal ticket screen, built by its [Factory].
 */
class MainTicketPresenter(
    private val isTicketRecentlyActivatedPredicate: IsTicketRecentlyActivatedPredicate,
    private val currentTimeProvider: CurrentTimeProvider
) {

    class Factory(
        private val isTicketRecentlyActivatedPredicate: IsTicketRecentlyActivatedPredicate,
        private val currentTimeProvider: CurrentTimeProvider
    ) : PresenterFactory {
        fun create(): MainTicketPresenter =
            MainTicketPresenter(isTicketRecentlyActivatedPredicate, currentTimeProvider)
    }
}
