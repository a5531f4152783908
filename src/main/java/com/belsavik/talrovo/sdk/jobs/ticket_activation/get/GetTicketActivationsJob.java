/*
 * Loads a ticket's activation records from credential storage as JSON and converts them into a
 * list. A missing value gives an empty list. A storage failure and unparsable JSON both come back
 * as an ActivationAccessError with CODE_READ_FAILED that wraps the underlying error.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationRecordList;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import text.StringFormatter;

/**
 * Reads the activation records that SaveTicketActivationsJob stored for a ticket, under the same
 * "activations-" key; a ticket with none stored has an empty list.
 */
public class GetTicketActivationsJob {

    private final PlatformCredentialStorage credentialStorage;
    private final JsonConverter jsonConverter;

    public GetTicketActivationsJob(final PlatformCredentialStorage credentialStorage,
                                   final JsonConverter jsonConverter) {
        this.credentialStorage = credentialStorage;
        this.jsonConverter = jsonConverter;
    }

    public JobResult<List<TicketActivationRecord>> execute(final String ticketId) {
        final Result<String> readResult =
                credentialStorage.getValueForKey(StringFormatter.concat("activations-", ticketId));
        if (readResult.hasFailed()) {
            return notifyError(readResult.getFailure());
        }
        final String json = readResult.getSuccess();
        if (json == null) {
            // A null value means nothing was stored for the ticket, which counts as success rather
            // than an error.
            return new JobResult<>(new ArrayList<>(), null);
        }
        try {
            // The converted list is copied into a new ArrayList, so the caller gets a list of its
            // own that it may change.
            final List<TicketActivationRecord> records =
                    new ArrayList<>(jsonConverter.convert(json, TicketActivationRecordList.class));
            return new JobResult<>(records, null);
        } catch (JSONException exception) {
            // Only the exception's message is kept, inside a JsonError.
            return notifyError(new JsonError(exception.getMessage()));
        }
    }

    /**
     * Every failure path goes through here, so callers see one error code whatever went wrong.
     */
    private JobResult<List<TicketActivationRecord>> notifyError(final com.belsavik.talrovo.sdk.error.Error error) {
        return new JobResult<>(null,
                new ActivationAccessError(ActivationAccessError.CODE_READ_FAILED, "Read failed", error));
    }
}
