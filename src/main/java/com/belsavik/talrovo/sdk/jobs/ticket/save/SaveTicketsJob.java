/*
 * Persists a batch of tickets and records their IDs in the local tickets metadata. It first reads
 * the known ticket IDs. Then, for each ticket, it writes the ticket JSON with WriteTicketJob and
 * its activation backup with SaveCriticalTicketDetailsJob, and finally it writes the merged ID
 * list back. Any failed step stops the run and returns a TicketAccessError with
 * CODE_UNABLE_TO_SAVE wrapping the cause.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.save;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.RawTicket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;

import java.util.ArrayList;
import java.util.List;

public class SaveTicketsJob {

    private final WriteTicketJob writeTicketJob;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
    private final SaveCriticalTicketDetailsJob saveCriticalTicketDetailsJob;
    private final ErrorLogger errorLogger;

    public SaveTicketsJob(final WriteTicketJob writeTicketJob,
                          final ExceptionToErrorConverter exceptionToErrorConverter,
                          final LocalTicketsMetadataRepository localTicketsMetadataRepository,
                          final SaveCriticalTicketDetailsJob saveCriticalTicketDetailsJob,
                          final ErrorLogger errorLogger) {
        this.writeTicketJob = writeTicketJob;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
        this.saveCriticalTicketDetailsJob = saveCriticalTicketDetailsJob;
        this.errorLogger = errorLogger;
    }

    /**
     * Checks the error for the metadata-read code in the "ticket.access" domain; only that failure
     * may be tolerated below.
     */
    private boolean failedReadingTicketsMetadata(Error error) {
        return error.containsError("ticket.access", TicketAccessError.CODE_FAILED_READING_METADATA);
    }

    private JobResult<Void> notifyError(Error failure) {
        return new JobResult<>(null,
                new TicketAccessError(TicketAccessError.CODE_UNABLE_TO_SAVE,
                                      "Save failed",
                                      failure));
    }

    /**
     * A null lastKnownModifiedTime selects the update call without a time. continueIfFileReadFails
     * lets an unreadable metadata file be replaced instead of aborting. With an empty ticket list,
     * the metadata is still rewritten with the IDs that were read.
     */
    public JobResult<Void> execute(final List<RawTicket> tickets, final Integer lastKnownModifiedTime,
                                   final boolean continueIfFileReadFails) {

        List<String> ticketIds;

        try {
            // Copied into a new ArrayList so that IDs can be added below, whatever list type the
            // repository returns.
            ticketIds = new ArrayList<>(localTicketsMetadataRepository.getTicketIds());
        } catch (ConvertedErrorException e) {
            final Error readFailure = exceptionToErrorConverter.convertExceptionToError(e);

            // A failed metadata read may be tolerated: log it and start from an empty list
            if (continueIfFileReadFails && failedReadingTicketsMetadata(readFailure)) {
                errorLogger.logSDKError(readFailure);
                // Starting empty means the metadata written at the end lists only the tickets of
                // this batch.
                ticketIds = new ArrayList<>();

            } else {
                return notifyError(readFailure);
            }
        }

        // Stopping on the first failure leaves the tickets already processed saved in storage but
        // not yet in the metadata, since the ID list is written only after the loop.
        for (final RawTicket ticket : tickets) {

            // Save the ticket JSON via encrypted file storage
            final JobResult<Void> writeTicketResult = writeTicketJob.execute(ticket);
            if (writeTicketResult.hasFailed()) {
                return notifyError(writeTicketResult.getFailure());
            }

            // Also store the critical ticket data via the credential storage
            final JobResult<Void> saveCriticalTicketDetailsResult =
                    saveCriticalTicketDetailsJob.execute(ticket.getTicketId(), ticket.getActivationDetails());
            if (saveCriticalTicketDetailsResult.hasFailed()) {
                return notifyError(saveCriticalTicketDetailsResult.getFailure());
            }

            final String ticketId = ticket.getTicketId();
            // Keeps the list free of duplicates: resaving a known ticket, or one listed twice in
            // the batch, adds its ID only once, e.g. known ["a"] plus batch ["a","b"] gives
            // ["a","b"].
            if (!ticketIds.contains(ticketId)) {
                ticketIds.add(ticketId);
            }
        }

        try {
            // Store the updated list of ticket IDs in the metadata
            if (lastKnownModifiedTime == null) {
                localTicketsMetadataRepository.updateTicketIds(ticketIds);
            } else {
                localTicketsMetadataRepository.updateTicketIds(ticketIds, lastKnownModifiedTime.intValue());
            }
        } catch (ConvertedErrorException e) {
            return notifyError(exceptionToErrorConverter.convertExceptionToError(e));
        }

        return new JobResult<>(null, null);
    }
}
