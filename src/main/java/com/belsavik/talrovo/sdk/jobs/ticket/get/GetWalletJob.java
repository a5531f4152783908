/*
 * Builds the wallet from all stored tickets, keeping only the ones that
 * FilterSupportedTicketsFunction accepts and counting how many it removed.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterSupportedTicketsFunction;

import java.util.List;

public class GetWalletJob {

    private final GetAllTicketsJob getAllTicketsJob;
    private final FilterSupportedTicketsFunction filterSupportedTicketsFunction;

    public GetWalletJob(GetAllTicketsJob getAllTicketsJob,
                        FilterSupportedTicketsFunction filterSupportedTicketsFunction) {
        this.getAllTicketsJob = getAllTicketsJob;
        this.filterSupportedTicketsFunction = filterSupportedTicketsFunction;
    }

    /**
     * If loading the tickets fails, the error is wrapped and no wallet is built.
     */
    public JobResult<Wallet> execute() {
        JobResult<List<Ticket>> allTicketsResult = getAllTicketsJob.execute();
        if (allTicketsResult.hasFailed()) {
            return notifyError(allTicketsResult.getFailure());
        }

        List<Ticket> jrnTickets = allTicketsResult.getSuccess();
        List<Ticket> supportedJrnTickets = filterSupportedTicketsFunction.apply(jrnTickets);

        // The second argument is the number of tickets the filter dropped. For example, 5 tickets
        // with 3 supported gives a count of 2.
        Wallet wallet = new Wallet(supportedJrnTickets, jrnTickets.size() - supportedJrnTickets.size());

        return new JobResult<>(wallet, null);
    }

    /**
     * Wraps the load failure as the cause of a generic unexpected-error TicketAccessError.
     */
    private JobResult<Wallet> notifyError(Error error) {
        Error accessError = new TicketAccessError(
                900,
                "Unexpected error.",
                error
        );

        return new JobResult<>(null, accessError);
    }

}
