/*
 * Reads one ticket's critical details from credential storage and parses them from JSON. The
 * storage key is the ticket id prefixed with "t-", so ticket abc is read from t-abc. A storage
 * failure and a JSON parse error each become a TicketAccessError with its own code, and a null
 * parse result is replaced by an empty CriticalTicketDetails. The Factory keeps the storage and
 * converter so a job can be created for each ticket id.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.error.storage.StorageError;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.internal.models.ticket.CriticalTicketDetails;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.Result;

import text.StringFormatter;

import org.json.JSONException;

public class GetCriticalTicketDetailsJob implements Job<CriticalTicketDetails> {
    private final PlatformCredentialStorage credentialStorage;
    private final JsonConverter jsonConverter;
    /**
     * Fixed for each job instance, so every execute call builds the same storage key.
     */
    private final String ticketId;

    public static class Factory {
        private final PlatformCredentialStorage credentialStorage;
        private final JsonConverter jsonConverter;

        public Factory(PlatformCredentialStorage credentialStorage, JsonConverter jsonConverter) {
            this.credentialStorage = credentialStorage;
            this.jsonConverter = jsonConverter;
        }

        public GetCriticalTicketDetailsJob create(String ticketId) {
            return new GetCriticalTicketDetailsJob(this.credentialStorage, this.jsonConverter, ticketId);
        }
    }

    public GetCriticalTicketDetailsJob(PlatformCredentialStorage credentialStorage, JsonConverter jsonConverter, String ticketId) {
        this.credentialStorage = credentialStorage;
        this.jsonConverter = jsonConverter;
        this.ticketId = ticketId;
    }

    private JobResult<CriticalTicketDetails> notifyError(Integer errorCode, String message, com.belsavik.talrovo.sdk.error.Error cause) {
        TicketAccessError ticketAccessError = new TicketAccessError(errorCode, message, cause);
        return new JobResult<>(null, ticketAccessError);
    }

    @Override // com.belsavik.talrovo.sdk.jobs.Job
    public JobResult<CriticalTicketDetails> execute() {
        String ticketDetailsKey = StringFormatter.concat2("t-", this.ticketId);
        Result<String> credentialStorageResult = this.credentialStorage.getValueForKey(ticketDetailsKey);
        if (credentialStorageResult.hasFailed()) {
            // Any storage failure is reported with the no-item code and message, whatever the
            // underlying failure was, and that failure is kept as the cause.
            return notifyError(StorageError.CODE_NO_ITEM_FOR_KEY, "No item was found for the provided key", credentialStorageResult.getFailure());
        }
        String criticalTicketDetailsJsonString = credentialStorageResult.getSuccess();
        CriticalTicketDetails criticalTicketDetails = null;
        try {
            criticalTicketDetails = this.jsonConverter.convert(criticalTicketDetailsJsonString, CriticalTicketDetails.class);
            // A null from the converter still gives success, with all three fields null, so this
            // path never returns a null success value.
            if (criticalTicketDetails == null) {
                criticalTicketDetails = new CriticalTicketDetails(null, null, null);
            }
            return new JobResult<>(criticalTicketDetails, null);
        } catch (JSONException e) {
            JsonError jsonError = new JsonError(e.getMessage());
            return notifyError(TicketAccessError.CODE_FAILED_READING_BACKUP_DATA, "Failed reading backup data", jsonError);
        }
    }
}
