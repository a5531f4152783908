package com.belsavik.talrovo.sdk.ui.features.universalticket

import com.belsavik.talrovo.sdk.filepaths.FilePaths
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDisplayBundleJob
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob
import com.belsavik.talrovo.sdk.ui.base.PresenterFactory
import com.belsavik.talrovo.sdk.ui.configuration.UiConfiguration

/**
 * Presenter of the universal ticket screen, built by its [Factory] from the jobs that load a
 * ticket's display bundle and activate it.
 */
class UniversalTicketPresenter(
    private val activateTicketJob: ActivateTicketJob,
    private val getTicketDisplayBundleJob: GetTicketDisplayBundleJob,
    private val errorLogger: ErrorLogger,
    private val jobExecutor: AndroidJobExecutor,
    private val uiConfiguration: UiConfiguration,
    private val filePaths: FilePaths
) {

    class Factory(
        private val activateTicketJob: ActivateTicketJob,
        private val getTicketDisplayBundleJob: GetTicketDisplayBundleJob,
        private val errorLogger: ErrorLogger,
        private val jobExecutor: AndroidJobExecutor,
        private val uiConfiguration: UiConfiguration,
        private val filePaths: FilePaths
    ) : PresenterFactory {
        fun create(): UniversalTicketPresenter = UniversalTicketPresenter(
            activateTicketJob,
            getTicketDisplayBundleJob,
            errorLogger,
            jobExecutor,
            uiConfiguration,
            filePaths
        )
    }
}
