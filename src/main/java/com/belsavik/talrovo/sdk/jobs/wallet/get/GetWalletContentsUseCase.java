/*
 * Loads the wallet, turns its tickets into summaries and sorts them into four lists by state:
 * inactive, active, not yet valid and final. These lists and the stored last synchronisation date
 * are returned as WalletContents inside a JobResult. A failure in any of the three steps (loading
 * the wallet, building summaries, reading the date) returns a failed JobResult instead of
 * throwing. That result wraps the cause in a WalletError with code 900. The grouping matches
 * GetWalletStatusUseCase, but it parses each summary's state string instead of reading a ticket's
 * state.
 */
package com.belsavik.talrovo.sdk.jobs.wallet.get;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.wallet.WalletError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketSummaryListJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetWalletJob;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.belsavik.talrovo.sdk.models.wallet.WalletContents;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Get the contents of the wallet.
 */
public class GetWalletContentsUseCase implements UseCase<WalletContents> {

    private final GetWalletJob getWalletJob;
    private final GetTicketSummaryListJob getTicketSummaryListJob;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public GetWalletContentsUseCase(final GetWalletJob getWalletJob,
                                    final GetTicketSummaryListJob getTicketSummaryListJob,
                                    final LocalTicketsMetadataRepository localTicketsMetadataRepository,
                                    final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.getWalletJob = getWalletJob;
        this.getTicketSummaryListJob = getTicketSummaryListJob;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * Every failure path uses code 900 and the same message, and keeps the underlying error as the
     * cause so callers can still inspect what went wrong.
     */
    private JobResult<WalletContents> notifyError(final Error getWalletError) {
        Error error = new WalletError(900, "Unexpected error.", getWalletError);
        return new JobResult<>(null, error);
    }

    @Override
    public JobResult<WalletContents> execute() {
        JobResult<Wallet> getWalletResult = getWalletJob.execute();
        if (getWalletResult.hasFailed()) {
            return notifyError(getWalletResult.getFailure());
        }

        Wallet wallet = getWalletResult.getSuccess();
        List<Ticket> tickets = wallet.getTickets();

        List<TicketSummary> inactiveTickets = new ArrayList<>();
        List<TicketSummary> activeTickets = new ArrayList<>();
        List<TicketSummary> notYetValidTickets = new ArrayList<>();
        List<TicketSummary> finalStateTickets = new ArrayList<>();

        // Summaries are built for all tickets in one call, so a single failure fails the whole
        // result and no partial contents are returned.
        JobResult<List<TicketSummary>> getTicketSummaryListResult = getTicketSummaryListJob.execute(tickets);
        if (getTicketSummaryListResult.hasFailed()) {
            return notifyError(getTicketSummaryListResult.getFailure());
        }

        // LIVE and LIVE_UNUSABLE both go to the inactive list, and USED, EXPIRED, CANCELLED and
        // REFUNDED all go to the final list. A parsed state not named in these cases lands in none
        // of the four lists.
        for (TicketSummary ticketSummary : getTicketSummaryListResult.getSuccess()) {
            switch (TicketState.parse(ticketSummary.getState())) {
                case LIVE_UNUSABLE:
                case LIVE:
                    inactiveTickets.add(ticketSummary);
                    break;
                case ACTIVE:
                    activeTickets.add(ticketSummary);
                    break;
                case BEFORE_VP:
                    notYetValidTickets.add(ticketSummary);
                    break;
                case USED:
                case EXPIRED:
                case CANCELLED:
                case REFUNDED:
                    finalStateTickets.add(ticketSummary);
                    break;
            }
        }

        // The repository reports failure by throwing. The exception is turned back into an Error
        // so this method still reports failure through a JobResult, consistent with the earlier
        // steps.
        Date lastSynchronisationDate;
        try {
            lastSynchronisationDate = localTicketsMetadataRepository.getLastSynchronisationDate();
        } catch (final ConvertedErrorException exception) {
            Error error = exceptionToErrorConverter.convertExceptionToError(exception);
            return notifyError(error);
        }

        // Each list keeps the order the summaries came back in; empty lists are passed as empty,
        // not null.
        WalletContents walletContents = new WalletContents.Builder()
                .setInactive(inactiveTickets)
                .setActive(activeTickets)
                .setNotYetValid(notYetValidTickets)
                .setFinalState(finalStateTickets)
                .setLastSynchronisationDate(lastSynchronisationDate)
                .build();
        return new JobResult<>(walletContents, null);
    }
}
