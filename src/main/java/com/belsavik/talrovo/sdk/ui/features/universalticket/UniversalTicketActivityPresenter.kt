package com.belsavik.talrovo.sdk.ui.features.universalticket

import com.belsavik.talrovo.sdk.jobs.AndroidJobExecutor
import com.belsavik.talrovo.sdk.jobs.JobResult
import com.belsavik.talrovo.sdk.jobs.OnJobExecutedListener
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketDetailsJob
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetListOfActiveTicketDetailsFunction
import com.belsavik.talrovo.sdk.platform.jobs.CallBackOn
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

    /**
     * The ids of the wallet's active tickets in activation order, which the multi-rider bar steps
     * through; [listener] hears them on the main thread.
     */
    fun loadActiveTicketIds(listener: OnJobExecutedListener<List<String>>) {
        jobExecutor.execute({ getActiveTicketIds() }, CallBackOn.MAIN_THREAD, listener)
    }

    fun unregister(listener: OnJobExecutedListener<*>) {
        jobExecutor.unregisterListener(listener)
    }

    private fun getActiveTicketIds(): JobResult<List<String>> {
        val allTicketDetails = getAllTicketDetailsJob.allTicketDetails
        if (allTicketDetails.hasFailed()) {
            return JobResult(null, allTicketDetails.failure)
        }
        val active = getListOfActiveTicketDetailsFunction.getListOfActiveTicketDetails(allTicketDetails.success)
        return JobResult(active.map { it.ticketId }, null)
    }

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
