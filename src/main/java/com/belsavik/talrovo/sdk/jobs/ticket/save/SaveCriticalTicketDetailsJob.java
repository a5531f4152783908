/*
 * Backs up a ticket's activation state outside the encrypted ticket files. execute copies three
 * values from ActivationDetails into a CriticalTicketDetails, converts that to JSON and stores the
 * string in PlatformCredentialStorage under a key derived from the ticket ID. A failure at any
 * step comes back as a TicketAccessError rather than a thrown exception.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.save;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.CriticalTicketDetails;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import text.StringFormatter;

import org.json.JSONException;

public class SaveCriticalTicketDetailsJob {

    /**
     * Each stored key is this prefix followed by the ticket ID, so ticket "abc" is saved under
     * "t-abc".
     */
    private static final String PREFIX_FOR_STORAGE_KEY = "t-";

    private final PlatformCredentialStorage credentialStorage;
    private final JsonConverter jsonConverter;

    public SaveCriticalTicketDetailsJob(final PlatformCredentialStorage credentialStorage,
                                        final JsonConverter jsonConverter) {
        this.credentialStorage = credentialStorage;
        this.jsonConverter = jsonConverter;
    }

    /**
     * Wraps the underlying failure as its cause, so callers see one backup-data error code
     * whichever step failed.
     */
    private JobResult<Void> notifyError(Error failure) {
        return new JobResult<>(null,
                new TicketAccessError(TicketAccessError.CODE_FAILED_SAVING_BACKUP_DATA,
                                      "Failed saving backup data",
                                      failure));
    }

    public JobResult<Void> execute(final String ticketId, final ActivationDetails activationDetails) {
        // Only the activation list and the two timestamps are kept; the ticket ID is used only to
        // build the storage key.
        final CriticalTicketDetails details = new CriticalTicketDetails(
                activationDetails.getActivations(),
                activationDetails.getActivationStartTimestamp(),
                activationDetails.getFirstActivationTimestamp());

        final String jsonString;
        try {
            jsonString = jsonConverter.convert(details);
        } catch (JSONException e) {
            return notifyError(new JsonError(e.getMessage()));
        }

        final String key = StringFormatter.concat(PREFIX_FOR_STORAGE_KEY, ticketId);
        final Result<Void> result = credentialStorage.saveValueForKey(key, jsonString);
        if (result.hasFailed()) {
            return notifyError(result.getFailure());
        }

        // A null value together with a null failure means success for this Void job.
        return new JobResult<>(null, null);
    }
}
