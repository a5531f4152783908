package com.belsavik.talrovo.sdk.ui.features.universalticket

import com.belsavik.talrovo.sdk.filepaths.FilePaths
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketDisplayBundle
import com.belsavik.talrovo.sdk.internal.models.ticket.UniversalTicketScreenConfigurationInternal
import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDisplayBundleJob
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.ActivateTicketJob
import com.belsavik.talrovo.sdk.platform.events.NotificationService
import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn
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

    /** The factory of the screen's shared view model, which holds the loaded bundle. */
    internal fun viewModelFactory(notificationService: NotificationService) =
        UniversalTicketViewModel.Factory(notificationService, filePaths)

    /**
     * Loads the ticket's display bundle off the main thread and hands the result to [listener] on
     * it. The universal ticket screen shows the visual validation of an active ticket.
     */
    fun loadTicketDisplayBundle(
        ticketId: String,
        screenConfiguration: UniversalTicketScreenConfigurationInternal,
        listener: OnJobExecutedListener<TicketDisplayBundle>
    ) {
        jobExecutor.execute({
            val result = getTicketDisplayBundleJob.getTicketDisplayBundle(ticketId, true, screenConfiguration)
            result.failure?.let { errorLogger.logSDKError(it) }
            result
        }, CallBackOn.MAIN_THREAD, listener)
    }

    /** Activates the ticket; [listener] hears the outcome on the main thread. */
    fun activateTicket(ticketId: String, listener: OnJobExecutedListener<Void>) {
        jobExecutor.execute({ activateTicketJob.execute(ticketId) }, CallBackOn.MAIN_THREAD, listener)
    }

    /** Stops delivering the results of jobs started for [listener], e.g. when its screen closes. */
    fun unregister(listener: OnJobExecutedListener<*>) {
        jobExecutor.unregisterListener(listener)
    }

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
