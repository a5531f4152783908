package com.belsavik.talrovo.sdk.ui.features.universalticket

import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketDetailsJob
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetListOfActiveTicketDetailsFunction
import com.belsavik.talrovo.sdk.ui.base.PresenterFactory

/**
 * Presenter of the universal ticket activity, built by its [Factory] from the jobs that list the
 * wallet's tickets and pick the active ones.
 */
class UniversalTicketActivityPresenter(
    private val jobExecutor: AndroidJobExecutor,
    private val getListOfActiveTicketDetailsFunction: GetListOfActiveTicketDetailsFunction,
    private val getAllTicketDetailsJob: GetAllTicketDetailsJob
) {

    class Factory(
        private val jobExecutor: AndroidJobExecutor,
        private val getListOfActiveTicketDetailsFunction: GetListOfActiveTicketDetailsFunction,
        private val getAllTicketDetailsJob: GetAllTicketDetailsJob
    ) : PresenterFactory {
        fun create(): UniversalTicketActivityPresenter = UniversalTicketActivityPresenter(
            jobExecutor,
            getListOfActiveTicketDetailsFunction,
            getAllTicketDetailsJob
        )
    }
}
