/*
 * Loads the wallet and converts each of its tickets into ticket details, keeping wallet order. The
 * first failure, from the wallet load or any single conversion, ends the job and is returned
 * alone, with no partial list.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import java.util.ArrayList;
import java.util.List;

public class GetAllTicketDetailsJob {
    private final GetWalletJob getWalletJob;
    private final TicketDetailsFactory ticketDetailsFactory;

    public GetAllTicketDetailsJob(GetWalletJob getWalletJob, TicketDetailsFactory ticketDetailsFactory) {
        this.getWalletJob = getWalletJob;
        this.ticketDetailsFactory = ticketDetailsFactory;
    }

    public JobResult<List<TicketDetails>> getAllTicketDetails() {
        List<TicketDetails> allTickets = new ArrayList<>();
        JobResult<Wallet> walletResult = this.getWalletJob.execute();
        if (walletResult.hasFailed()) {
            return new JobResult<>(null, walletResult.getFailure());
        }
        for (Ticket ticket : walletResult.getSuccess().getTickets()) {
            JobResult ticketDetailsResult = this.ticketDetailsFactory.convert(ticket);
            if (ticketDetailsResult.hasFailed()) {
                return new JobResult<>(null, ticketDetailsResult.getFailure());
            }
            // ticketDetailsResult is held as a raw JobResult, so its success value needs this
            // cast.
            allTickets.add((TicketDetails) ticketDetailsResult.getSuccess());
        }
        // A wallet with no tickets yields a successful empty list.
        return new JobResult<>(allTickets, null);
    }
}
