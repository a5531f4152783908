/*
 * Runs a chain of guards on one ticket, each returning early with a failed JobResult that holds an
 * ActivationError. Once every guard passes, it saves an activation record, stores the location
 * beside it when one is known, and starts a background sync. The order matters: the location is
 * stored only after the record is saved, under the same ticket id and timestamp. Sync starts only
 * once the save has succeeded, and it is not reached after any failure before it.
 */
package com.belsavik.talrovo.sdk.jobs.ticket_activation.activate;

import com.belsavik.talrovo.sdk.error.ticket_activation.ActivationError;
import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket_activation.TicketActivationExtraInfo;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationExtraInfoStorage;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.save.SaveTicketActivationJob;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;

/**
 * Activates one stored ticket on the device: a live ticket with an activation left is given an
 * activation record at the current time, which GetTicketJob merges into the ticket until the next
 * sync uploads it. The last known location, when there is one, is kept beside the record, and a
 * sync is started in the background.
 */
public class ActivateTicketJob {

    /**
     * All collaborators are injected through the constructor and never reassigned.
     */
    private final GetTicketJob getTicketJob;
    private final SaveTicketActivationJob.Factory saveTicketActivationJobFactory;
    private final CurrentTimeProvider currentTimeProvider;
    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final HasRemainingActivationsPredicate hasRemainingActivationsPredicate;
    private final SyncTicketsJobExecutor syncTicketsJobExecutor;
    private final PlatformGeolocationService geolocationService;
    private final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage;
    private final ErrorLogger errorLogger;

    public ActivateTicketJob(
            final GetTicketJob getTicketJob,
            final SaveTicketActivationJob.Factory saveTicketActivationJobFactory,
            final CurrentTimeProvider currentTimeProvider,
            final UsagePeriodProcessorJob usagePeriodProcessorJob,
            final HasRemainingActivationsPredicate hasRemainingActivationsPredicate,
            final SyncTicketsJobExecutor syncTicketsJobExecutor,
            final PlatformGeolocationService geolocationService,
            final TicketActivationExtraInfoStorage ticketActivationExtraInfoStorage,
            final ErrorLogger errorLogger) {
        this.getTicketJob = getTicketJob;
        this.saveTicketActivationJobFactory = saveTicketActivationJobFactory;
        this.currentTimeProvider = currentTimeProvider;
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.hasRemainingActivationsPredicate = hasRemainingActivationsPredicate;
        this.syncTicketsJobExecutor = syncTicketsJobExecutor;
        this.geolocationService = geolocationService;
        this.ticketActivationExtraInfoStorage = ticketActivationExtraInfoStorage;
        this.errorLogger = errorLogger;
    }

    /**
     * An already active ticket gives CODE_ALREADY_ACTIVE, any other state than LIVE
     * CODE_INVALID_STATE, a ticket without activations left CODE_ACTIVATION_LIMIT_EXCEEDED and a
     * usage period that cannot be worked out CODE_NOT_IN_USAGE_PERIOD; nothing is saved then.
     */
    public JobResult<Void> execute(final String ticketId) {
        // A read failure is reported as CODE_INVALID_TICKET, with the original failure kept as the
        // cause.
        final JobResult<Ticket> ticketResult = getTicketJob.execute(ticketId);
        if (ticketResult.hasFailed()) {
            return notifyError(ActivationError.CODE_INVALID_TICKET, "The ticket cannot be read",
                    ticketResult.getFailure());
        }
        final Ticket ticket = ticketResult.getSuccess();
        // This runs before the isLive check, so an active ticket gets CODE_ALREADY_ACTIVE whatever
        // isLive would return for it.
        if (ticket.getState().isActive()) {
            return notifyError(ActivationError.CODE_ALREADY_ACTIVE, "The ticket is already active", null);
        }
        if (!ticket.getState().isLive()) {
            // The message includes the state's string form, such as its toString value.
            return notifyError(ActivationError.CODE_INVALID_STATE,
                    "A " + ticket.getState() + " ticket cannot be activated", null);
        }
        // The predicate decides this from the ticket's activation details alone.
        if (!hasRemainingActivationsPredicate.hasRemainingActivations(ticket.getActivationDetails())) {
            return notifyError(ActivationError.CODE_ACTIVATION_LIMIT_EXCEEDED,
                    "The ticket has no activation left", null);
        }
        // Only the outcome is used here; a failure keeps its cause inside the ActivationError.
        final JobResult<UsagePeriodInfo> usagePeriodResult = usagePeriodProcessorJob.execute(ticket);
        if (usagePeriodResult.hasFailed()) {
            return notifyError(ActivationError.CODE_NOT_IN_USAGE_PERIOD,
                    "The usage period of the ticket cannot be worked out", usagePeriodResult.getFailure());
        }

        // The time is read once and shared by the record and the extra info, so the two stay
        // matched by ticket id and timestamp.
        final long activationTimestamp = currentTimeProvider.provide();
        // Each successful call adds one record, made from the ticket id and the timestamp read
        // above.
        final JobResult<Void> saveResult = saveTicketActivationJobFactory
                .create(ticketId, new TicketActivationRecord(ticketId, activationTimestamp, 1))
                .execute();
        // A save failure is returned as it is, without being wrapped in an ActivationError, and
        // neither the location nor the sync step runs.
        if (saveResult.hasFailed()) {
            return saveResult;
        }

        // Without a known location, the extra info is skipped and execution goes straight to the
        // sync.
        final GeolocationData location = geolocationService.getLastKnownLocation();
        if (location != null) {
            final JobResult<Void> extraInfoResult = ticketActivationExtraInfoStorage
                    .saveTicketActivationExtraInfo(ticketId, activationTimestamp,
                            new TicketActivationExtraInfo(location));
            // The activation stands without its location.
            if (extraInfoResult.hasFailed()) {
                // The failure is only logged, so the job still starts the sync and returns
                // success.
                errorLogger.logSDKError(extraInfoResult.getFailure());
            }
        }

        // The sync is started without waiting, so its outcome does not affect this result.
        syncTicketsJobExecutor.executeAsync();
        // Success carries null in both positions, as no value is produced.
        return new JobResult<>(null, null);
    }

    /**
     * Wraps the code, message and optional cause in a failed result; the guard checks pass null as
     * the cause.
     */
    private JobResult<Void> notifyError(
            final Integer code, final String message, final com.belsavik.talrovo.sdk.error.Error cause) {
        return new JobResult<>(null, new ActivationError(code, message, cause));
    }
}
