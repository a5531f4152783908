/*
 * Gathers the data needed to sync locally stored tickets. execute reads the ticket ids and storage
 * version from the metadata repository, loads the tickets, and for each ticket collects its
 * activation records and any stored geolocation into a TicketSyncData. The result maps each loaded
 * ticket to its sync data and also holds the ids for which no ticket was loaded. A metadata read
 * failure of the access kind, or a storage version other than the supported one, gives an empty
 * result rather than an error. Any other failure is wrapped in a SyncProcessingError that keeps
 * the original cause.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.sync;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.SyncProcessingError;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.LocalTicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketActivationSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncData;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationExtraInfo;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationExtraInfoStorage;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetTicketSyncDataJob {

    private final ExceptionToErrorConverter exceptionToErrorConverter;

    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;

    private final GetTicketActivationsJob getTicketActivationsJob;

    private final GetTicketsJob getTicketsJob;

    private final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage;

    private final ErrorLogger errorLogger;

    /**
     * The storage version this job can read; if the stored version differs, execute returns an
     * empty result without loading any tickets.
     */
    private final Integer supportedTicketStorageVersion;

    public GetTicketSyncDataJob(
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final GetTicketActivationsJob getTicketActivationsJob,
            final GetTicketsJob getTicketsJob,
            final LocalTicketsMetadataRepository localTicketsMetadataRepository,
            final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage,
            final ErrorLogger errorLogger,
            final Integer supportedTicketStorageVersion) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
        this.getTicketActivationsJob = getTicketActivationsJob;
        this.getTicketsJob = getTicketsJob;
        this.ticketActivationExtraInfoStorage = ticketActivationExtraInfoStorage;
        this.errorLogger = errorLogger;
        this.supportedTicketStorageVersion = supportedTicketStorageVersion;
    }

    /**
     * Builds two lists of equal length in record order, one holding each record's timestamp and
     * one holding its sync data.
     */
    private TicketSyncData composeSyncData(
            final Ticket ticket, final List<TicketActivationRecord> ticketActivationRecordList) {
        List<Long> cckLogTimestamps = new ArrayList<>(ticketActivationRecordList.size());
        List<TicketActivationSyncData> ticketActivationsSyncDataList =
                new ArrayList<>(ticketActivationRecordList.size());
        for (TicketActivationRecord ticketActivationRecord : ticketActivationRecordList) {
            long timestamp = ticketActivationRecord.getTimestamp();
            cckLogTimestamps.add(timestamp);
            TicketActivationSyncData.Builder syncDataBuilder = TicketActivationSyncData.builder();
            JobResult<TicketActivationExtraInfo> ticketActivationExtraInfoJobResult =
                    ticketActivationExtraInfoStorage.getTicketActivationExtraInfo(
                            ticket.getId(), timestamp);
            // When the extra info can't be read, the activation is still added, only without
            // geolocation.
            if (ticketActivationExtraInfoJobResult.hasFailed()) {
                // errors reading the extra info are non-fatal so just log and continue
                errorLogger.logSDKError(ticketActivationExtraInfoJobResult.getFailure());
            } else {
                syncDataBuilder.setGeolocation(
                        ticketActivationExtraInfoJobResult.getSuccess().getGeolocationData());
            }
            ticketActivationsSyncDataList.add(syncDataBuilder.build(timestamp));
        }
        // Also carries the broker name of the ticket's state and the remaining activation count,
        // where -1 means no limit.
        return new TicketSyncData(
                cckLogTimestamps,
                ticketActivationsSyncDataList,
                ticket.getId(),
                ticket.getState().getBrokerName(),
                getNumberOfRemainingActivations(ticket.getActivationDetails()));
    }

    /**
     * The unsynced set starts with every stored id, and each loaded ticket's id is removed from
     * it; ids [a, b, c] with tickets a and c loaded leave {b}. A single failed activation read
     * aborts the whole job and discards the data already built.
     */
    private JobResult<LocalTicketSyncData> extractSyncData(
            List<Ticket> ticketsToSync, List<String> allTicketIds) {

        Map<Ticket, TicketSyncData> localTicketSyncData = new HashMap<>();
        Set<String> unsyncedTicketIds = new HashSet<>(allTicketIds);

        for (Ticket ticket : ticketsToSync) {
            JobResult<List<TicketActivationRecord>> ticketActivationsJobResult =
                    getTicketActivationsJob.execute(ticket.getId());
            if (ticketActivationsJobResult.hasFailed()) {
                return notifyError(ticketActivationsJobResult.getFailure());
            }

            localTicketSyncData.put(
                    ticket, composeSyncData(ticket, ticketActivationsJobResult.getSuccess()));
            unsyncedTicketIds.remove(ticket.getId());
        }

        LocalTicketSyncData result = new LocalTicketSyncData(localTicketSyncData, unsyncedTicketIds);
        return new JobResult<>(result, null);
    }

    private boolean failedReadingTicketsMetadata(Error error) {
        return error.containsError(
                "ticket.access", TicketAccessError.CODE_FAILED_READING_METADATA);
    }

    /**
     * Both the map and the set are empty, so callers receive no tickets to sync and no unsynced
     * ids.
     */
    private JobResult<LocalTicketSyncData> getEmptyLocalTicketSyncDataResult() {
        LocalTicketSyncData result = new LocalTicketSyncData(Collections.emptyMap(), Collections.emptySet());
        return new JobResult<>(result, null);
    }

    /**
     * Clamped at zero, so max 3 with 5 activations gives 0, while max 3 with 1 activation gives 2.
     */
    private Integer getNumberOfRemainingActivations(final ActivationDetails activationDetails) {
        final Integer maxActivations = activationDetails.getMaxActivations();
        if (maxActivations == null) {
            // ticket has no limit on the number of activations
            return -1;
        }
        final Integer activations = activationDetails.getActivations();
        return Math.max(maxActivations - activations, 0);
    }

    private boolean isEmptySyncNeeded(int ticketStorageVersion) {
        // Comparing Integer with int unboxes the field, so this is a numeric comparison.
        return supportedTicketStorageVersion != ticketStorageVersion;
    }

    /**
     * The SyncProcessingError keeps the original error as its cause.
     */
    private JobResult<LocalTicketSyncData> notifyError(Error cause) {
        Error syncError =
                new SyncProcessingError(
                        SyncProcessingError.CODE_UNABLE_TO_LOAD_SYNC_DATA,
                        "Unable to load sync data",
                        cause);
        return new JobResult<>(null, syncError);
    }

    public JobResult<LocalTicketSyncData> execute() {

        final List<String> ticketIds;
        final int ticketStorageVersion;
        // Both metadata reads share one handler, so a failure in either one takes the same error
        // path.
        try {
            ticketIds = localTicketsMetadataRepository.getTicketIds();
            ticketStorageVersion = localTicketsMetadataRepository.getTicketStorageVersion();
        } catch (ConvertedErrorException convertedErrorException) {
            Error error = exceptionToErrorConverter.convertExceptionToError(convertedErrorException);
            // Metadata read failures are logged and treated as having nothing to sync; every other
            // converted error fails the job.
            if (failedReadingTicketsMetadata(error)) {
                errorLogger.logSDKError(error);
                return getEmptyLocalTicketSyncDataResult();
            }
            return notifyError(error);
        }

        if (isEmptySyncNeeded(ticketStorageVersion)) {
            return getEmptyLocalTicketSyncDataResult();
        }

        // Tickets are loaded only after the storage version check passes, so a mismatched store is
        // never read.
        JobResult<List<Ticket>> getTicketJobResult =
                getTicketsJob.getTickets(ticketIds, true, true);
        if (getTicketJobResult.hasFailed()) {
            return notifyError(getTicketJobResult.getFailure());
        }

        return extractSyncData(getTicketJobResult.getSuccess(), ticketIds);
    }

}
