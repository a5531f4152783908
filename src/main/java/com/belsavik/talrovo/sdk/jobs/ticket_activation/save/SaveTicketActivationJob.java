/*
 * Appends one activation record to the activations stored for a ticket by reading the current
 * list, adding the record and writing the whole list back. execute first runs the read job for the
 * ticket, and only if that succeeds does appendActivationRecord add the record and hand the list
 * to the save job. A failure in either step is wrapped by notifyError as a write-failed activation
 * access error that carries the original error as its cause. The nested Factory holds the two
 * shared jobs, so callers supply only a ticket id and a record for each instance.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.save;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationRecordList;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import java.util.List;

public class SaveTicketActivationJob {

    private final GetTicketActivationsJob getTicketActivationsJob;
    private final SaveTicketActivationsJob saveTicketActivationsJob;
    private final String ticketId;
    private final TicketActivationRecord ticketActivationRecord;

    public SaveTicketActivationJob(
        GetTicketActivationsJob getTicketActivationsJob,
        SaveTicketActivationsJob saveTicketActivationsJob,
        String ticketId,
        TicketActivationRecord ticketActivationRecord) {
        this.getTicketActivationsJob = getTicketActivationsJob;
        this.saveTicketActivationsJob = saveTicketActivationsJob;
        this.ticketId = ticketId;
        this.ticketActivationRecord = ticketActivationRecord;
    }

    public JobResult<Void> execute() {
        JobResult<List<TicketActivationRecord>> getTicketActivationsResult =
            getTicketActivationsJob.execute(ticketId);
        // A failed read stops here, so nothing is written when the existing list could not be
        // loaded; writing anyway would replace the stored list and lose earlier records.
        if(getTicketActivationsResult.hasFailed()) {
            return notifyError(getTicketActivationsResult.getFailure());
        }

        return appendActivationRecord(getTicketActivationsResult.getSuccess());
    }

    private JobResult<Void> appendActivationRecord(List<TicketActivationRecord> ticketActivationRecords) {
        final TicketActivationRecordList ticketActivationRecordList =
            new TicketActivationRecordList(ticketActivationRecords);
        // The new record is added after the existing ones, so for a ticket with two stored records
        // the list passed to the save job holds three.
        ticketActivationRecordList.add(ticketActivationRecord);

        final JobResult<Void> saveTicketActivationResult =
            saveTicketActivationsJob.execute(ticketId, ticketActivationRecordList);
        if(saveTicketActivationResult.hasFailed()) {
            return notifyError(saveTicketActivationResult.getFailure());
        }

        // Success carries no value and no failure, so callers tell the outcomes apart with
        // hasFailed.
        return new JobResult<>(null, null);
    }

    /**
     * Read and write failures both end up here, so a caller sees the same code and message either
     * way and must look at the cause to tell them apart.
     */
    private JobResult<Void> notifyError(com.belsavik.talrovo.sdk.error.Error error) {
        final ActivationAccessError activationAccessError =
            new ActivationAccessError(ActivationAccessError.CODE_WRITE_FAILED, "Write failed", error);
        return new JobResult<>(null, activationAccessError);
    }

    public static class Factory {

        private final GetTicketActivationsJob getTicketActivationsJob;
        private final SaveTicketActivationsJob saveTicketActivationsJob;

        public Factory(
            GetTicketActivationsJob getTicketActivationsJob,
            SaveTicketActivationsJob saveTicketActivationsJob) {
            this.getTicketActivationsJob = getTicketActivationsJob;
            this.saveTicketActivationsJob = saveTicketActivationsJob;
        }

        /**
         * Each call builds a new job bound to one ticket id and one record, reusing the factory's
         * two jobs.
         */
        public SaveTicketActivationJob create(
            String ticketId,
            TicketActivationRecord ticketActivationRecord) {
            return new SaveTicketActivationJob(
                getTicketActivationsJob,
                saveTicketActivationsJob,
                ticketId,
                ticketActivationRecord);
        }
    }
}
