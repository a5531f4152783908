/*
 * Produces summaries of the wallet's historical tickets: it loads the wallet, keeps the tickets
 * the historical filter returns, and converts them into summaries. Either failure is wrapped as
 * the cause of a code-900 WalletError, so callers get the original error only through that cause.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.wallet.WalletError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterHistoricalTicketsFunction;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;

import java.util.List;

public class GetHistoricalTicketsUseCase implements UseCase<List<TicketSummary>> {
    private final FilterHistoricalTicketsFunction filterHistoricalTicketsFunction;
    private final GetTicketSummaryListJob getTicketSummaryListJob;
    private final GetWalletJob getWalletJob;

    public GetHistoricalTicketsUseCase(GetWalletJob getWalletJob, FilterHistoricalTicketsFunction filterHistoricalTicketsFunction, GetTicketSummaryListJob getTicketSummaryListJob) {
        this.getWalletJob = getWalletJob;
        this.filterHistoricalTicketsFunction = filterHistoricalTicketsFunction;
        this.getTicketSummaryListJob = getTicketSummaryListJob;
    }

    /**
     * Shared by both failure paths, with null on the success side of the result.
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
        // Unlike the available-tickets flow, this filter is one instance given at construction and
        // takes no sort strategy.
        List<Ticket> historicalTickets = this.filterHistoricalTicketsFunction.apply(tickets);
        JobResult<List<TicketSummary>> ticketSummaryResult = this.getTicketSummaryListJob.execute(historicalTickets);
        if (ticketSummaryResult.hasFailed()) {
            return notifyError(ticketSummaryResult.getFailure());
        }
        // A fresh result is built around the summary list rather than returning
        // ticketSummaryResult itself.
        return new JobResult<>(ticketSummaryResult.getSuccess(), null);
    }
}
