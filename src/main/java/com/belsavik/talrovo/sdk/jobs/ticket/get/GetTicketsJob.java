/*
 * Loads several tickets in turn through GetTicketJob and collects the ones that load. Whether a
 * failed ticket is skipped or stops the whole call is decided per call.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class GetTicketsJob {

    private final GetTicketJob getTicketJob;
    private final ErrorLogger errorLogger;

    public GetTicketsJob(GetTicketJob getTicketJob, ErrorLogger errorLogger) {
        this.getTicketJob = getTicketJob;
        this.errorLogger = errorLogger;
    }

    /**
     * Each name is passed to GetTicketJob as a ticket id. With names a, b and c, where b is not
     * found and ignoring is on, the result is [a, c]. Any failure that is not skippable returns at
     * once and discards the tickets already loaded.
     */
    public JobResult<List<Ticket>> getTickets(
            List<String> ticketFileNames, boolean shouldIgnoreErrors, boolean shouldLogErrors) {
        List<Ticket> ticketList = new ArrayList<>();

        for (String ticketFileName : ticketFileNames) {
            final JobResult<Ticket> result = getTicketJob.execute(ticketFileName);

            if (result.hasFailed()) {
                final Error error = result.getFailure();

                // Only not-found and unable-to-read errors can be skipped. Every other failure is
                // wrapped, even when shouldIgnoreErrors is true.
                if (shouldIgnoreErrors && failedReadingTicket(error)) {
                    if (shouldLogErrors) {
                        errorLogger.logSDKError(error);
                    }
                } else {
                    return notifyUnexpectedError(error);
                }
            } else {
                ticketList.add(result.getSuccess());
            }
        }

        return new JobResult<>(ticketList, null);

    }

    /**
     * Checks the error for the "ticket.access" domain with either the not-found or the
     * unable-to-read code.
     */
    private boolean failedReadingTicket(Error error) {
        return error.containsError("ticket.access", TicketAccessError.CODE_NOT_FOUND) ||
                error.containsError("ticket.access", TicketAccessError.CODE_UNABLE_TO_READ);
    }

    /**
     * Wraps the error as the cause of a generic unexpected-error TicketAccessError.
     */
    private JobResult<List<Ticket>> notifyUnexpectedError(Error error) {
        Error accessError = new TicketAccessError(
                900,
                "Unexpected error.",
                error
        );

        return new JobResult<>(null, accessError);
    }

}
