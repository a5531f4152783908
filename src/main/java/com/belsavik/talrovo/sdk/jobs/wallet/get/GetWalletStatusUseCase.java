/*
 * Counts the wallet's tickets by state and combines those counts with the wallet's
 * unsupported-ticket count and the stored last synchronisation date into a WalletStatus. A failure
 * loading the wallet or reading the date yields a failed JobResult carrying a WalletError with
 * code 900. WalletJobsModule keeps a single instance of this class and shares it with the sync
 * jobs.
 */
package com.belsavik.talrovo.sdk.jobs.wallet.get;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.wallet.WalletError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.wallet.Wallet;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetWalletJob;
import com.belsavik.talrovo.sdk.models.wallet.WalletStatus;

import java.util.Date;
import java.util.List;

public class GetWalletStatusUseCase implements UseCase<WalletStatus> {

    final GetWalletJob getWalletJob;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    public GetWalletStatusUseCase(final GetWalletJob getWalletJob,
                                  final LocalTicketsMetadataRepository localTicketsMetadataRepository,
                                  final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.getWalletJob = getWalletJob;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    /**
     * All failures share code 900 and the same message; the original error is kept as the cause.
     */
    private JobResult<WalletStatus> notifyError(final Error getWalletError) {
        Error error = new WalletError(900, "Unexpected error.", getWalletError);
        return new JobResult<>(null, error);
    }

    @Override
    public JobResult<WalletStatus> execute() {
        JobResult<Wallet> getWalletResult = getWalletJob.execute();
        if (getWalletResult.hasFailed()) {
            return notifyError(getWalletResult.getFailure());
        }

        Wallet wallet = getWalletResult.getSuccess();
        List<Ticket> tickets = wallet.getTickets();

        int inactiveCount = 0;
        int activeCount = 0;
        int notYetValidCount = 0;
        int unusableCount = 0;

        // A wallet with one LIVE, one LIVE_UNUSABLE, one ACTIVE and one EXPIRED ticket yields
        // inactive 2, active 1, not yet valid 0 and unusable 1. A state not named in these cases
        // adds to no count.
        for (Ticket ticket : tickets) {
            switch (ticket.getState()) {
                case LIVE_UNUSABLE:
                case LIVE:
                    inactiveCount++;
                    break;
                case ACTIVE:
                    activeCount++;
                    break;
                case BEFORE_VP:
                    notYetValidCount++;
                    break;
                case USED:
                case EXPIRED:
                case CANCELLED:
                case REFUNDED:
                    unusableCount++;
                    break;
            }
        }

        // Unsupported tickets are counted by the wallet itself, not by the loop, so they add
        // nothing to the four state counts.
        int unsupportedTicketCount = wallet.getUnsupportedTicketsCount();

        // The repository throws on failure; converting the exception back to an Error lets this
        // method report failure through a JobResult, as GetWalletContentsUseCase does.
        Date lastSynchronisationDate;
        try {
            lastSynchronisationDate = localTicketsMetadataRepository.getLastSynchronisationDate();
        } catch (final ConvertedErrorException exception) {
            Error error = exceptionToErrorConverter.convertExceptionToError(exception);
            return notifyError(error);
        }

        // The constructor takes active before inactive, the reverse of the counter declarations
        // above. Both are ints, so swapping them would still compile but would silently mix up the
        // counts.
        WalletStatus walletStatus = new WalletStatus(
                activeCount,
                inactiveCount,
                notYetValidCount,
                unusableCount,
                unsupportedTicketCount,
                lastSynchronisationDate);
        return new JobResult<>(walletStatus, null);
    }
}
