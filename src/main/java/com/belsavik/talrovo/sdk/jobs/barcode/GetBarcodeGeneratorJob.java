/*
 * Checks that a ticket has payloads before any barcode work starts. If it does, the ticket is
 * wrapped together with the shared GenerateDynamicPayloadJob in a new BarcodeInternalGenerator.
 * Otherwise a JobResult holding a TicketValidationError with code 103 is returned.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketValidationError;
import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;

public class GetBarcodeGeneratorJob {
    private final GetTicketJob getTicketJob;
    private final GenerateDynamicPayloadJob generateDynamicPayloadJob;

    public GetBarcodeGeneratorJob(
        GenerateDynamicPayloadJob generateDynamicPayloadJob,
        GetTicketJob getTicketJob
    ) {
        this.generateDynamicPayloadJob = generateDynamicPayloadJob;
        this.getTicketJob = getTicketJob;
    }

    private JobResult<BarcodeInternalGenerator> notifyError(
            Integer failureReason,
            String description
    ) {
        return notifyError(failureReason, description, null);
    }


    public JobResult<BarcodeInternalGenerator> getBarcodeGenerator(Ticket ticket) {
        // Both null and empty lists are rejected here. This is what lets
        // BarcodeInternalGenerator.getPrimaryBarcode read index 0 without a check.
        if (CollectionUtils.isNullOrEmpty(ticket.getPayloads())) {
            return notifyError(103, "There is no barcode in the ticket");
        }

        // Each call creates a new generator bound to this one ticket.
        BarcodeInternalGenerator barcodeGenerator = new BarcodeInternalGenerator(
            generateDynamicPayloadJob,
            ticket
        );
        return new JobResult<>(barcodeGenerator, null);
    }

    private JobResult<BarcodeInternalGenerator> notifyError(
            Integer failureReason,
            String description,
            Error cause) {
        return new JobResult<>(null, new TicketValidationError(failureReason, description, cause));
    }
}
