/*
 * Lists the locally known tickets: it reads the stored ticket ids, fetches those tickets through
 * GetTicketsJob, and drops any whose state is UNKNOWN. A failure reading the ids is converted and
 * wrapped in a code-900 TicketAccessError, while a fetch failure is returned as it came.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.ConvertedErrorException;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;

import java.util.ArrayList;
import java.util.List;

public class GetAllTicketsJob {
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final GetTicketsJob getTicketsJob;
    private final LocalTicketsMetadataRepository localTicketsMetadataRepository;

    public GetAllTicketsJob(ExceptionToErrorConverter exceptionToErrorConverter, GetTicketsJob getTicketsJob, LocalTicketsMetadataRepository localTicketsMetadataRepository) {
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.getTicketsJob = getTicketsJob;
        this.localTicketsMetadataRepository = localTicketsMetadataRepository;
    }

    /**
     * The converted error becomes the cause of a generic code-900 TicketAccessError, with null on
     * the success side.
     */
    private JobResult<List<Ticket>> notifyUnexpectedError(com.belsavik.talrovo.sdk.error.Error cause) {
        TicketAccessError ticketAccessError = new TicketAccessError(900, "Unexpected error.", cause);
        return new JobResult<>(null, ticketAccessError);
    }

    public JobResult<List<Ticket>> execute() {
        List<String> allLocalTicketIds;
        try {
            allLocalTicketIds = this.localTicketsMetadataRepository.getTicketIds();
        } catch (ConvertedErrorException ex) {
            // Only ConvertedErrorException is caught here, and the converter turns it into the SDK
            // error used as the cause.
            return notifyUnexpectedError(this.exceptionToErrorConverter.convertExceptionToError(ex));
        }
        JobResult<List<Ticket>> allTicketsResult = this.getTicketsJob.getTickets(allLocalTicketIds, true, false);
        if (allTicketsResult.hasFailed()) {
            return allTicketsResult;
        }
        // A new list is built, so the fetched list is not changed, and tickets that are not
        // UNKNOWN keep their fetched order.
        List<Ticket> knownTickets = new ArrayList<>();
        for (Ticket ticket : allTicketsResult.getSuccess()) {
            if (ticket.getState() != TicketState.UNKNOWN) {
                knownTickets.add(ticket);
            }
        }
        return new JobResult<>(knownTickets, null);
    }
}
