/*
 * Deletes a set of tickets in two steps: it removes their ids from the stored id list in
 * LocalTicketsMetadataRepository, then deletes each ticket's file through DeleteTicketJob. A
 * repository failure arrives as a ConvertedErrorException, is converted to an Error and returned
 * at once, before any file is touched. A file deletion failure does not stop the loop: each one is
 * logged, and the job returns only the last one, wrapped again as a TicketAccessError.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.delete;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Job for deleting tickets from the disk.
 */
public class DeleteTicketsJob {

    private final DeleteTicketJob deleteTicketJob;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;
    private final ErrorLogger errorLogger;

    public DeleteTicketsJob(DeleteTicketJob deleteTicketJob,
                            ExceptionToErrorConverter exceptionToErrorConverter,
                            LocalTicketsMetadataRepository localTicketsMetadataRepository,
                            ErrorLogger errorLogger) {
        this.deleteTicketJob = deleteTicketJob;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
        this.errorLogger = errorLogger;
    }

    private JobResult<Void> notifyError(com.belsavik.talrovo.sdk.error.Error error) {
        com.belsavik.talrovo.sdk.error.Error apiError = deleteTicketError(error);
        return new JobResult<>(null, apiError);
    }

    /**
     * Used both for the per-ticket errors sent to the error logger and, through notifyError, for
     * the returned failure, so both carry CODE_UNABLE_TO_DELETE.
     */
    public com.belsavik.talrovo.sdk.error.Error deleteTicketError(com.belsavik.talrovo.sdk.error.Error error) {
        return new TicketAccessError(TicketAccessError.CODE_UNABLE_TO_DELETE, "Delete failed", error);
    }

    public JobResult<Void> execute(Collection<String> ticketIdsToDelete) {
        List<String> ticketIds;

        try {
            ticketIds = localTicketsMetadataRepository.getTicketIds();
        } catch (ConvertedErrorException ex) {
            return notifyError(exceptionToErrorConverter.convertExceptionToError(ex));
        }

        List<String> newTicketIds = new ArrayList<>(ticketIds);
        // removeAll drops every occurrence of each id to delete, so stored [a, b, a, c] minus {a}
        // gives [b, c]. An id that is not in the stored list is ignored here but is still passed
        // to DeleteTicketJob below.
        newTicketIds.removeAll(ticketIdsToDelete);

        try {
            // The id list is rewritten before any file is deleted. A failure here therefore leaves
            // all files in place, while a later file failure leaves that id already removed from
            // the list.
            localTicketsMetadataRepository.updateTicketIds(newTicketIds);
        } catch (ConvertedErrorException ex) {
            return notifyError(exceptionToErrorConverter.convertExceptionToError(ex));
        }

        boolean hasAnyError = false;
        com.belsavik.talrovo.sdk.error.Error error = null;

        for (String ticketId : ticketIdsToDelete) {

            JobResult<Void> jobResult = deleteTicketJob.execute(ticketId);

            if (jobResult.hasFailed()) {

                //If any delete operations fail, just return the last one
                error = jobResult.getFailure();

                errorLogger.logSDKError(deleteTicketError(jobResult.getFailure()));

                hasAnyError = true;
            }
        }

        if (hasAnyError) {
            return notifyError(error);
        }

        return new JobResult<>(null, null);
    }
}
