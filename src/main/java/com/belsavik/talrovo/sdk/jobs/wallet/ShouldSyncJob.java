/*
 * Decides whether the wallet should be synchronised. It answers yes as soon as one of three checks
 * holds: the minimum wait since the last successful sync has passed, the current session token
 * differs from the one stored at that sync, or a stored ticket has activation records. The local
 * tickets metadata repository supplies the last sync timestamp, the stored token and the ticket
 * ids for these checks. A failed token or activation lookup is converted into a
 * ConvertedErrorException and thrown, not read as "no sync needed".
 */
package com.belsavik.talrovo.sdk.jobs.wallet;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import java.util.List;

public class ShouldSyncJob {

    /**
     * Two hours in milliseconds: 2 * 60 * 60 * 1000 = 7,200,000; the 1000L operand makes the
     * product a long.
     */
    static final Long MIN_SYNC_WAIT_TIME = 2 * 60 * 60 * 1000L;

    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final CurrentTimeProvider currentTimeProvider;
    private final ExceptionToErrorConverter errorConverter;
    private final GetTicketActivationsJob getTicketActivationsJob;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;

    public ShouldSyncJob(
            final AuthenticationTokenRepository authenticationTokenRepository,
            final CurrentTimeProvider currentTimeProvider,
            final ExceptionToErrorConverter errorConverter,
            final GetTicketActivationsJob getTicketActivationsJob,
            final LocalTicketsMetadataRepository localTicketsMetadataRepository) {

        this.authenticationTokenRepository = authenticationTokenRepository;
        this.currentTimeProvider = currentTimeProvider;
        this.errorConverter = errorConverter;
        this.getTicketActivationsJob = getTicketActivationsJob;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
    }

    /**
     * Sync is due only strictly after the wait. Last sync at 1,000,000 gives a next sync of
     * 8,200,000, so a current time of exactly 8,200,000 returns false and 8,200,001 returns true.
     * The Long is unboxed for the addition, so a null argument throws NullPointerException.
     */
    private boolean hasEnoughTimePassedSinceLastSync(final Long lastSuccessfullySyncedTimestamp) {
        long currentTimestamp = currentTimeProvider.provide();
        long nextSyncTimestamp = lastSuccessfullySyncedTimestamp + MIN_SYNC_WAIT_TIME;
        return currentTimestamp > nextSyncTimestamp;
    }

    /**
     * A null token from a successful lookup counts as changed. Otherwise equals is called on the
     * current token, so a null stored token with a present current token also yields true.
     */
    private boolean hasSessionTokenChangedSinceLastSync(final String lastSuccessfullySyncedSessionToken) throws ConvertedErrorException {
        JobResult<AuthenticationToken> jobResult = authenticationTokenRepository.getToken();
        if (jobResult.hasFailed()) {
            throw errorConverter.convertErrorToException(jobResult.getFailure());
        }
        AuthenticationToken token = jobResult.getSuccess();
        return token == null || !token.getToken().equals(lastSuccessfullySyncedSessionToken);
    }

    /**
     * Returns at the first ticket with at least one activation record, so later tickets are not
     * queried, and an empty id list returns false. A failed lookup aborts the whole check with an
     * exception, even if a later ticket would have had records.
     */
    private boolean hasUnSyncedActivations(final List<String> ticketsIds) throws ConvertedErrorException {
        for (String ticketId : ticketsIds) {
            JobResult<List<TicketActivationRecord>> jobResult = getTicketActivationsJob.execute(ticketId);
            if (jobResult.hasFailed()) {
                throw errorConverter.convertErrorToException(jobResult.getFailure());
            }
            int numberOfActivationsToSync = jobResult.getSuccess().size();
            if (numberOfActivationsToSync > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cheap time check runs first, then the token lookup, and last one activations query per
     * ticket. Each check short-circuits, so once one returns true the later checks and their
     * possible exceptions are skipped.
     */
    public boolean shouldSync() throws ConvertedErrorException {
        if (hasEnoughTimePassedSinceLastSync(localTicketsMetadataRepository.getLastSynchronisationTimestamp())) {
            return true;
        }
        if (hasSessionTokenChangedSinceLastSync(localTicketsMetadataRepository.getLastSynchronisationSessionToken())) {
            return true;
        }

        if (hasUnSyncedActivations(localTicketsMetadataRepository.getTicketIds())) {
            return true;
        }
        return false;
    }
}
