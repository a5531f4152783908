/*
 * Removes a ticket's stored activation records in one of two ways. The full form deletes the
 * ticket's whole storage key. The partial form reads the list through GetTicketActivationsJob,
 * filters it, and writes the rest back through SaveTicketActivationsJob. When nothing would
 * remain, the partial form falls back to the full delete, so an empty list is never written.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.delete;

import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationsJob;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.ArrayList;
import java.util.List;

import text.StringFormatter;

/**
 * Deletes the stored activation records of a ticket: all of them, or those up to a time once the
 * server has them.
 */
public class DeleteTicketActivationsJob {

    private final GetTicketActivationsJob getTicketActivationsJob;
    private final SaveTicketActivationsJob saveTicketActivationsJob;
    private final PlatformCredentialStorage credentialStorage;

    public DeleteTicketActivationsJob(
            final GetTicketActivationsJob getTicketActivationsJob,
            final SaveTicketActivationsJob saveTicketActivationsJob,
            final PlatformCredentialStorage credentialStorage) {
        this.getTicketActivationsJob = getTicketActivationsJob;
        this.saveTicketActivationsJob = saveTicketActivationsJob;
        this.credentialStorage = credentialStorage;
    }

    /**
     * Deletes every record of the ticket; the key is the one SaveTicketActivationsJob writes.
     */
    public JobResult<Void> execute(final String ticketId) {
        // Deleting the key drops the whole stored list in one call. The read job uses the same
        // "activations-" prefix.
        final Result<Void> result =
                credentialStorage.deleteKey(StringFormatter.concat("activations-", ticketId));
        if (result.hasFailed()) {
            // A storage failure is wrapped, with its cause, in a StorageError carrying the delete
            // code.
            return new JobResult<>(null, new StorageError(
                    StorageError.CODE_DELETE_TICKET_ACTIVATION_FAILED, result.getFailure()));
        }
        return new JobResult<>(null, null);
    }

    /**
     * Deletes the records that started at or before the given time and keeps the later ones.
     */
    public JobResult<Void> execute(final String ticketId, final Long latestTimestamp) {
        final JobResult<List<TicketActivationRecord>> records = getTicketActivationsJob.execute(ticketId);
        if (records.hasFailed()) {
            return new JobResult<>(null, new StorageError(
                    StorageError.CODE_DELETE_TICKET_ACTIVATION_FAILED, records.getFailure()));
        }
        final List<TicketActivationRecord> remaining = new ArrayList<>();
        if (records.getSuccess() != null) {
            for (final TicketActivationRecord record : records.getSuccess()) {
                // A record with no timestamp is not kept, so it is deleted along with the older
                // ones. For example, with latestTimestamp 1000, records at 900, 1000 and null are
                // removed and one at 1001 stays.
                if (record.getTimestamp() != null && record.getTimestamp() > latestTimestamp) {
                    remaining.add(record);
                }
            }
        }
        // When every record goes, the key itself is deleted rather than an empty list being saved.
        // This also covers a ticket with no stored records.
        if (remaining.isEmpty()) {
            return execute(ticketId);
        }
        // Overwrites the stored list with the later records and returns the save job's result as
        // is.
        return saveTicketActivationsJob.execute(ticketId, remaining);
    }
}
