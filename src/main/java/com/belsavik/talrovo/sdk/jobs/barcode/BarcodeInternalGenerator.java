/*
 * Turns a ticket's typed payloads into Barcode values. The public lookups choose a payload, either
 * by name or as the first one flagged primary, falling back to the first in the list. They pass
 * that payload to getBarcodePayload. It uses the stored payload text as it is, or for dynamic
 * payloads asks GenerateDynamicPayloadJob for fresh text from the payload, the ticket and the
 * refresh flag. Failures are returned as a BarcodeGenerationResult carrying a
 * TicketValidationError instead of being thrown.
 */
package com.belsavik.talrovo.sdk.jobs.barcode;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketValidationError;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TypedPayload;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.Barcode;

import java.util.List;

public class BarcodeInternalGenerator {
    private final Ticket ticket;
    private final GenerateDynamicPayloadJob generateDynamicPayloadJob;

    public BarcodeInternalGenerator(GenerateDynamicPayloadJob generateDynamicPayloadJob, Ticket ticket) {
        this.generateDynamicPayloadJob = generateDynamicPayloadJob;
        this.ticket = ticket;
    }

    /**
     * @param refresh a boolean value passed on to the dynamic payload generation
     * @param typedPayload contains the barcode value.
     * @return BarcodeGenerationResult of generated barcode.
     */
    private BarcodeGenerationResult getBarcodePayload(final TypedPayload typedPayload, boolean refresh) {
        Barcode barcode;
        // A null isDynamic counts as not dynamic, so such payloads take the static branch.
        if (Boolean.TRUE.equals(typedPayload.isDynamic())) {
            JobResult<String> dynamicPayloadResult =
                    generateDynamicPayloadJob.generatePayload(typedPayload, ticket, refresh);

            if (dynamicPayloadResult.hasFailed()) {
                // Code 104 keeps the dynamic job's failure as its cause, so the underlying reason
                // reaches the caller.
                return notifyError(
                        104,"Failed to generate barcode",
                        dynamicPayloadResult.getFailure()
                );
            }

            barcode = getBarcode(typedPayload, dynamicPayloadResult.getSuccess());
        } else {
            barcode = getBarcode(typedPayload);
        }

        return new BarcodeGenerationResult(barcode, null);
    }

    private BarcodeGenerationResult notifyError(Integer failureMessage, String description) {
        return notifyError(failureMessage, description, null);
    }

    public BarcodeGenerationResult getBarcode(String name, boolean refresh) {
        // The first payload with a matching name wins, and later duplicates are never reached. The
        // name must not be null, because name.equals is called on it.
        for (TypedPayload typedPayload : ticket.getPayloads()) {
            if (name.equals(typedPayload.getName())) {
                return getBarcodePayload(typedPayload, refresh);
            }
        }

        // Code 105 is used when no payload matches, and it has no cause.
        return notifyError(
                105,"No Barcode found with name: " + name
        );
    }

    public BarcodeGenerationResult getPrimaryBarcode() {
        // Without an argument, refresh is false.
        return getPrimaryBarcode(false);
    }

    private BarcodeGenerationResult notifyError(
            Integer failureMessage,
            String description,
            Error cause) {
        Error error = new TicketValidationError(failureMessage, description, cause);
        return new BarcodeGenerationResult(null, error);
    }

    public BarcodeGenerationResult getPrimaryBarcode(boolean refresh) {
        List<TypedPayload> payloads = ticket.getPayloads();
        for (TypedPayload payload : payloads) {
            if (Boolean.TRUE.equals(payload.isPrimary())) {
                return getBarcodePayload(payload, refresh);
            }
        }

        // With no primary flag set, the first payload is used. An empty list would make get(0)
        // throw. GetBarcodeGeneratorJob rejects null or empty payload lists before it builds this
        // generator.
        return getBarcodePayload(payloads.get(0), refresh);
    }

    private Barcode getBarcode(TypedPayload typedPayload) {
        return getBarcode(typedPayload, typedPayload.getPayload());
    }

    private Barcode getBarcode(TypedPayload typedPayload, String payloadData) {
        // Null primary or dynamic flags become false in the Barcode.
        return new Barcode(
                payloadData,
                typedPayload.getEncodingType(),
                typedPayload.getEncodingFormat(),
                typedPayload.getSymbology(),
                typedPayload.getName(),
                Boolean.TRUE.equals(typedPayload.isPrimary()),
                Boolean.TRUE.equals(typedPayload.isDynamic())
        );
    }

}
