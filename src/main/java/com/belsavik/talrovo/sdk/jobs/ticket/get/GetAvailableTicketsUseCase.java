/*
 * Produces summaries of the wallet's available tickets: it loads the wallet, runs a filter built
 * with the chosen sort strategy over its tickets, and turns the remaining tickets into summaries.
 * The nested Factory holds the shared jobs and creates one use case per sort order, resolving that
 * order to a Strategy at creation time. A failure from either the wallet load or the summary step
 * is wrapped in a code-900 WalletError with the original error as its cause.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.wallet.WalletError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterAvailableTicketsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.AvailableTicketsPrimaryStrategyFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.Strategy;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.List;

public class GetAvailableTicketsUseCase implements UseCase<List<TicketSummary>> {
    private final FilterAvailableTicketsFunction.Factory filterAvailableTicketsFunctionFactory;
    private final GetTicketSummaryListJob getTicketSummaryListJob;
    private final GetWalletJob getWalletJob;
    /**
     * Fixed when the use case is created, so every execute call filters with this same strategy.
     */
    private final Strategy availableTicketsSortStrategy;

    /**
     * Holds the shared dependencies so callers only choose a sort order, and since the use case
     * constructor is private, this factory is the only way to build one outside the class.
     */
    public static class Factory {
        private final AvailableTicketsPrimaryStrategyFactory availableTicketsPrimaryStrategyFactory;
        private final FilterAvailableTicketsFunction.Factory filterAvailableTicketsFunctionFactory;
        private final GetTicketSummaryListJob getTicketSummaryListJob;
        private final GetWalletJob getWalletJob;

        public Factory(GetWalletJob getWalletJob, FilterAvailableTicketsFunction.Factory filterAvailableTicketsFunctionFactory, GetTicketSummaryListJob getTicketSummaryListJob, AvailableTicketsPrimaryStrategyFactory availableTicketsPrimaryStrategyFactory) {
            this.getWalletJob = getWalletJob;
            this.filterAvailableTicketsFunctionFactory = filterAvailableTicketsFunctionFactory;
            this.getTicketSummaryListJob = getTicketSummaryListJob;
            this.availableTicketsPrimaryStrategyFactory = availableTicketsPrimaryStrategyFactory;
        }

        public GetAvailableTicketsUseCase create(AvailableTicketsSortOrder sortOrder) {
            // The sort order is resolved to a Strategy here, once for each use case created.
            return new GetAvailableTicketsUseCase(this.getWalletJob, this.filterAvailableTicketsFunctionFactory, this.getTicketSummaryListJob, this.availableTicketsPrimaryStrategyFactory.create(sortOrder));
        }
    }

    private GetAvailableTicketsUseCase(GetWalletJob getWalletJob, FilterAvailableTicketsFunction.Factory filterAvailableTicketsFunctionFactory, GetTicketSummaryListJob getTicketSummaryListJob, Strategy availableTicketsSortStrategy) {
        this.getWalletJob = getWalletJob;
        this.filterAvailableTicketsFunctionFactory = filterAvailableTicketsFunctionFactory;
        this.getTicketSummaryListJob = getTicketSummaryListJob;
        this.availableTicketsSortStrategy = availableTicketsSortStrategy;
    }

    /**
     * Both failure paths go through here, so callers get a WalletError whatever the original error
     * was, and the success side is null.
     */
    private JobResult<List<TicketSummary>> notifyError(com.belsavik.talrovo.sdk.error.Error cause) {
        WalletError walletError = new WalletError(900, "Unexpected error.", cause);
        return new JobResult<>(null, walletError);
    }

    @Override // com.belsavik.talrovo.sdk.jobs.UseCase
    public JobResult<List<TicketSummary>> execute() {
        JobResult<Wallet> walletJobResult = this.getWalletJob.execute();
        if (walletJobResult.hasFailed()) {
            return notifyError(walletJobResult.getFailure());
        }
        List<Ticket> tickets = walletJobResult.getSuccess().getTickets();
        // A new filter function is created on each call from the stored strategy and applied to
        // the wallet's tickets.
        List<Ticket> availableTickets = this.filterAvailableTicketsFunctionFactory.create(this.availableTicketsSortStrategy).apply(tickets);
        JobResult<List<TicketSummary>> ticketSummaryResult = this.getTicketSummaryListJob.execute(availableTickets);
        if (ticketSummaryResult.hasFailed()) {
            return notifyError(ticketSummaryResult.getFailure());
        }
        // A fresh result is built around the same summary list rather than returning
        // ticketSummaryResult itself.
        return new JobResult<>(ticketSummaryResult.getSuccess(), null);
    }
}
