package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.error.ticket.TicketValidationError;
import com.belsavik.talrovo.sdk.helpers.Base64;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

import dynamicpayload.DynamicPayloadSupport;

import fieldmapping.FieldOrdinalMappings;

/**
 * Builds the payload of a dynamic barcode: the ticket's stored payload with the fields that change
 * while it is shown (device time, activation, location, uses), laid out by the ticket schema
 * library under the field mappings that TicketDisplayBundleModule sets, valid for the given number
 * of minutes.
 */
public class GenerateDynamicPayloadJob {

    private final CurrentTimeProvider currentTimeProvider;
    private final Base64.Decoder decoder;
    private final DynamicPayloadSupport.DynamicPayloadSupportBuilder dynamicPayloadSupportBuilder;
    private final FieldOrdinalMappings fieldOrdinalMappings;
    private final GetTicketStateFunction getTicketStateFunction;
    private final ExceptionToErrorConverter exceptionToErrorConverter;
    private final int maximumTokenLifetimeInMinutes;

    public GenerateDynamicPayloadJob(
            final CurrentTimeProvider currentTimeProvider,
            final Base64.Decoder decoder,
            final DynamicPayloadSupport.DynamicPayloadSupportBuilder dynamicPayloadSupportBuilder,
            final FieldOrdinalMappings fieldOrdinalMappings,
            final GetTicketStateFunction getTicketStateFunction,
            final ExceptionToErrorConverter exceptionToErrorConverter,
            final int maximumTokenLifetimeInMinutes) {
        this.currentTimeProvider = currentTimeProvider;
        this.decoder = decoder;
        this.dynamicPayloadSupportBuilder = dynamicPayloadSupportBuilder;
        this.fieldOrdinalMappings = fieldOrdinalMappings;
        this.getTicketStateFunction = getTicketStateFunction;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
        this.maximumTokenLifetimeInMinutes = maximumTokenLifetimeInMinutes;
    }

    /**
     * A payload that the schema library cannot build fails with the library's reason as the cause.
     */
    public JobResult<String> generatePayload(final TypedPayload typedPayload, final Ticket ticket, final boolean refresh) {
        try {
            final DynamicPayloadSupport support = dynamicPayloadSupportBuilder.build();
            return new JobResult<>(support.generate(typedPayload.getPayload(), fieldOrdinalMappings,
                    currentTimeProvider.provide(), maximumTokenLifetimeInMinutes), null);
        } catch (RuntimeException e) {
            return new JobResult<>(null, new TicketValidationError(104, "Failed to generate dynamic payload",
                    exceptionToErrorConverter.convertExceptionToError(e)));
        }
    }
}
