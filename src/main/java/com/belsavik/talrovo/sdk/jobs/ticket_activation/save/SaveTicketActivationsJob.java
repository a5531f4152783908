/*
 * Serializes a ticket's whole list of activation records to JSON and writes it as a single value
 * in platform credential storage. The storage key is built from the ticket id, so each ticket has
 * one stored value, and a caller that wants to add a record must pass the complete list. JSON
 * conversion errors and storage errors both come back as a write-failed activation access error
 * with the underlying error as cause.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.save;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationRecordList;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import text.StringFormatter;

import java.util.List;

import org.json.JSONException;

public class SaveTicketActivationsJob {

    private final PlatformCredentialStorage credentialStorage;
    private final JsonConverter jsonConverter;

    public SaveTicketActivationsJob(
        PlatformCredentialStorage credentialStorage,
        JsonConverter jsonConverter) {
        this.credentialStorage = credentialStorage;
        this.jsonConverter = jsonConverter;
    }

    public JobResult<Void> execute(String ticketId, List<TicketActivationRecord> ticketActivationRecords) {
        TicketActivationRecordList ticketActivationRecordList =
            new TicketActivationRecordList(ticketActivationRecords);

        final String ticketActivationsJson;
        try {
            // If conversion throws, only the exception's message is passed on in the JsonError.
            ticketActivationsJson = jsonConverter.convert(ticketActivationRecordList);
        } catch (JSONException exception) {
            return notifyError(new JsonError(exception.getMessage()));
        }

        // For ticket id "T1" the key is "activations-T1"; anything reading these records back
        // needs to build the same key.
        final String compoundKey = StringFormatter.concat("activations-", ticketId);
        final Result<Void> writeResult =
            credentialStorage.saveValueForKey(compoundKey, ticketActivationsJson);
        if(writeResult.hasFailed()) {
            return notifyError(writeResult.getFailure());
        }

        return new JobResult<>(null, null);
    }

    private JobResult<Void> notifyError(com.belsavik.talrovo.sdk.error.Error error) {
        final ActivationAccessError activationAccessError =
            new ActivationAccessError(ActivationAccessError.CODE_WRITE_FAILED, "Write failed", error);
        return new JobResult<>(null, activationAccessError);
    }

}
