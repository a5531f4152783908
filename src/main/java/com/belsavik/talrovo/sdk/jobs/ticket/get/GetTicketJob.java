/*
 * Loads one stored ticket by id, checks that it belongs to the current account or app id, and
 * rebuilds its derived fields before returning it. execute reads the ticket, its critical details
 * and its activation records, stopping at the first failure. It then merges the activation data,
 * applies any usage-period expiry, and runs the end-timestamp, state, finalization and route
 * updaters in a fixed order. Failures travel inside GetTicketJobException and are turned into a
 * JobResult error by processException, so callers only ever receive a JobResult.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.ticket.TicketAccessError;
import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.ActivationDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.CriticalTicketDetails;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.models.ticket.UsagePeriodInfo;
import com.belsavik.talrovo.sdk.models.ticket_activation.TicketActivationRecord;

import java.util.List;

/**
 * Holds no per-call state: every field is a collaborator set once in the constructor, so one
 * instance can serve repeated execute calls.
 */
public class GetTicketJob {

    private final UsagePeriodProcessorJob usagePeriodProcessorJob;
    private final ReadTicketJob readTicketJob;
    private final GetTicketStateFunction getTicketStateFunction;
    private final GetCriticalTicketDetailsJob.Factory getCriticalTicketDetailsJobFactory;
    private final GetTicketActivationsJob getTicketActivationsJob;
    private final ActivationEndTimestampUpdater activationEndTimestampUpdater;
    private final ActivationsCountIncrementer activationsCountIncrementer;
    private final ActivationsCountUpdater activationsCountUpdater;
    private final ActivationStartTimestampUpdater activationStartTimestampUpdater;
    private final FirstActivationTimestampUpdater firstActivationTimestampUpdater;
    private final FinalizationTimestampUpdater finalizationTimestampUpdater;
    private final ExpectedFinalizationTimestampUpdater expectedFinalizationTimestampUpdater;
    private final RouteUpdater routeUpdater;
    private final GetUserAccountJob getUserAccountJob;
    private final GetAppIdJob getAppIdJob;

    public GetTicketJob(UsagePeriodProcessorJob usagePeriodProcessorJob,
                        ReadTicketJob readTicketJob,
                        GetTicketStateFunction getTicketStateFunction,
                        GetCriticalTicketDetailsJob.Factory getCriticalTicketDetailsJobFactory,
                        GetTicketActivationsJob getTicketActivationsJob,
                        ActivationEndTimestampUpdater activationEndTimestampUpdater,
                        ActivationsCountIncrementer activationsCountIncrementer,
                        ActivationsCountUpdater activationsCountUpdater,
                        ActivationStartTimestampUpdater activationStartTimestampUpdater,
                        FirstActivationTimestampUpdater firstActivationTimestampUpdater,
                        FinalizationTimestampUpdater finalizationTimestampUpdater,
                        ExpectedFinalizationTimestampUpdater expectedFinalizationTimestampUpdater,
                        RouteUpdater routeUpdater,
                        GetUserAccountJob getUserAccountJob,
                        GetAppIdJob getAppIdJob) {
        this.usagePeriodProcessorJob = usagePeriodProcessorJob;
        this.readTicketJob = readTicketJob;
        this.getTicketStateFunction = getTicketStateFunction;
        this.getCriticalTicketDetailsJobFactory = getCriticalTicketDetailsJobFactory;
        this.getTicketActivationsJob = getTicketActivationsJob;
        this.activationEndTimestampUpdater = activationEndTimestampUpdater;
        this.activationsCountIncrementer = activationsCountIncrementer;
        this.activationsCountUpdater = activationsCountUpdater;
        this.activationStartTimestampUpdater = activationStartTimestampUpdater;
        this.firstActivationTimestampUpdater = firstActivationTimestampUpdater;
        this.finalizationTimestampUpdater = finalizationTimestampUpdater;
        this.expectedFinalizationTimestampUpdater = expectedFinalizationTimestampUpdater;
        this.routeUpdater = routeUpdater;
        this.getUserAccountJob = getUserAccountJob;
        this.getAppIdJob = getAppIdJob;
    }

    /**
     * Returns either the fully updated ticket or a failure, never both. The ticket id is also used
     * as the file name that ReadTicketJob opens.
     */
    public JobResult<Ticket> execute(String ticketId) {

        final Ticket ticket;

        // Any fetch or merge step that fails throws GetTicketJobException, which skips every later
        // step in this block.
        try {
            ticket = getTicket(ticketId);
            final CriticalTicketDetails criticalTicketDetails = getCriticalTicketDetails(ticketId);
            final List<TicketActivationRecord> ticketActivationRecords = getTicketActivationRecords(ticketId);

            // A non-empty record list marks the ticket as having unsynced activations. For
            // example, 3 records give true and an empty list gives false.
            ticket.hasUnsyncedActivations(!CollectionUtils.isNullOrEmpty(ticketActivationRecords));
            // Critical details are merged before the activation records. The records can then
            // still move the start and first-activation timestamps and add to the count on top of
            // the critical values.
            updateActivationDetails(ticket.getActivationDetails(), criticalTicketDetails);
            updateActivationDetails(ticket.getActivationDetails(), ticketActivationRecords);
            // Must run after both merges because it reads the activation count they may have
            // changed. It may also overwrite the validity end timestamp that the next call reads.
            updateUsagePeriodExpiry(ticket);

        } catch (GetTicketJobException e) {
            return processException(e);
        }

        // Only reached when every fetch succeeded. It receives the validity end, which may already
        // have been replaced by the usage-period expiry.
        activationEndTimestampUpdater.accept(
                ticket.getActivationDetails(),
                ticket.getValidityPeriod().getValidToTimestamp()
        );
        // State is computed from the ticket after its activation end has been set, and before the
        // two finalization updaters run.
        updateTicketState(ticket);

        finalizationTimestampUpdater.accept(ticket);
        expectedFinalizationTimestampUpdater.accept(ticket);
        routeUpdater.accept(ticket.getRoute());

        // A ticket left without an expected finalization timestamp is not returned. The caller
        // gets an error that carries the ticket's key fields instead.
        if(ticket.getExpectedFinalizationTimestamp() == null) {
            return notifyExpectedFinalisationTimestampMissingError(ticket);
        }

        return new JobResult<>(ticket, null);
    }

    /**
     * Creates a fresh details job for this ticket id on each call. A failed result is rethrown
     * with its original error.
     */
    private CriticalTicketDetails getCriticalTicketDetails(String ticketId)
            throws GetTicketJobException {

        final JobResult<CriticalTicketDetails> result = getCriticalTicketDetailsJobFactory
                .create(ticketId)
                .execute();

        if (result.hasFailed()) {
            throw new GetTicketJobException(result.getFailure());
        }

        return result.getSuccess();
    }

    /**
     * Fetches the ticket, then the user account and the app id, in that order. Any failed result
     * ends the call with that result's error before the ownership check runs.
     */
    private Ticket getTicket(String ticketId) throws GetTicketJobException {
        final JobResult<Ticket> ticketResult = readTicketJob.readTicket(ticketId);

        if (ticketResult.hasFailed()) {
            throw new GetTicketJobException(ticketResult.getFailure());
        }

        String accountId = null;

        final JobResult<UserAccount> accountResult = getUserAccountJob.execute();

        if (accountResult.hasFailed()) {
            throw new GetTicketJobException(accountResult.getFailure());
        }
        else if (accountResult.getSuccess() != null) {
            accountId = accountResult.getSuccess().getAccountId();
        }

        String appId = null;

        final JobResult<String> appIdResult = getAppIdJob.execute();

        if (appIdResult.hasFailed()) {
            throw new GetTicketJobException(appIdResult.getFailure());
        }
        else {
            appId = appIdResult.getSuccess();
        }

        final Ticket ticket = ticketResult.getSuccess();

        // Check that this ticket belongs to this account/device
        if (
                (accountId == null || !accountId.equals(ticket.getOwnerId())) &&
                (appId == null || !appId.equals(ticket.getOwnerId())
                )) {

            final Error accessError = new TicketAccessError(
                    110,
                    "The ticket does not belong to this device/account"
            );

            throw new GetTicketJobException(accessError);
        }

        return ticketResult.getSuccess();
    }

    /**
     * Returns the records exactly as the activations job supplied them. The result decides both
     * the unsynced flag and the increment used in execute.
     */
    private List<TicketActivationRecord> getTicketActivationRecords(String ticketId)
            throws GetTicketJobException {

        final JobResult<List<TicketActivationRecord>> result = getTicketActivationsJob.execute(ticketId);

        if (result.hasFailed()) {
            throw new GetTicketJobException(result.getFailure());
        }

        return result.getSuccess();
    }

    /**
     * Wraps the message and an optional cause in a TicketAccessError and returns it as the failure
     * side of a JobResult.
     */
    private JobResult<Ticket> notifyError(Integer errorCode, String message, Error cause) {
        final Error accessError = new TicketAccessError(errorCode, message, cause);

        return new JobResult<>(null, accessError);
    }

    /**
     * Builds a single-line diagnostic from the state name, the finalization and validity-end
     * timestamps, and the activation count, maximum and end. The short keys are written exactly as
     * shown.
     */
    private JobResult<Ticket> notifyExpectedFinalisationTimestampMissingError(Ticket ticket) {
        final String ticketDebugInfo = "" +
                "id = " + ticket.getId() + "; " +
                "s = " + ticket.getState().getBrokerName() + "; " +
                "f = " + ticket.getFinalizationTimestamp() + "; " +
                "ve = " + ticket.getValidityPeriod().getValidToTimestamp() + "; " +
                "a = " + ticket.getActivationDetails().getActivations() + "; " +
                "ma = " + ticket.getActivationDetails().getMaxActivations() + "; " +
                "ae = " + ticket.getActivationDetails().getActivationEndTimestamp();

        return notifyError(
            111,
            ticketDebugInfo,
            null
        );
    }

    /**
     * Errors in the "ticket.access" domain reach the caller unchanged. Every other error is
     * wrapped as the cause of a generic unexpected-error TicketAccessError.
     */
    private JobResult<Ticket> processException(GetTicketJobException e) {
        final Error error = e.getError();

        if ("ticket.access".equals(error.getDomain())) {
            return new JobResult<>(null, error);
        }
        else {
            return notifyError(
                    900,
                    "Unexpected error.",
                    error
            );
        }
    }

    private void updateTicketState(Ticket ticket) {
        ticket.setState(getTicketStateFunction.apply(ticket));
    }

    /**
     * Applies the server-side critical values for start timestamp, first-activation timestamp and
     * activation count to the ticket's own activation details.
     */
    private void updateActivationDetails(
            ActivationDetails activationDetails,
            CriticalTicketDetails criticalTicketDetails) {

        activationStartTimestampUpdater.accept(
                activationDetails,
                criticalTicketDetails.getActivationStartTimestamp()
        );
        firstActivationTimestampUpdater.accept(
                activationDetails,
                criticalTicketDetails.getFirstActivationTimestamp()
        );
        activationsCountUpdater.accept(
                activationDetails,
                criticalTicketDetails.getActivationsCount()
        );
    }

    /**
     * Offers each record's timestamp to both timestamp updaters, then adds the number of records
     * to the activation count. An empty list still calls the incrementer, with 0.
     */
    private void updateActivationDetails(
            ActivationDetails activationDetails,
            List<TicketActivationRecord> ticketActivationRecords) {

        for (TicketActivationRecord ticketActivationRecord : ticketActivationRecords) {
            activationStartTimestampUpdater.accept(
                    activationDetails,
                    ticketActivationRecord.getTimestamp()
            );
            firstActivationTimestampUpdater.accept(
                    activationDetails,
                    ticketActivationRecord.getTimestamp()
            );
        }

        activationsCountIncrementer.accept(activationDetails, ticketActivationRecords.size());
    }

    /**
     * Only tickets with at least one activation are checked. With 0 activations the usage-period
     * job is never called and the validity end stays as stored.
     */
    private void updateUsagePeriodExpiry(Ticket ticket) throws GetTicketJobException {
        if (ticket.getActivationDetails().getActivations() > 0) {
            final JobResult<UsagePeriodInfo> usagePeriodResult = usagePeriodProcessorJob.execute(ticket);

            // A failed usage-period lookup is rethrown with CODE_UNABLE_TO_PROCESS_USAGE_PERIOD
            // and the original failure attached.
            if (usagePeriodResult.hasFailed()) {
                final Error error = new TicketAccessError(
                        TicketAccessError.CODE_UNABLE_TO_PROCESS_USAGE_PERIOD,
                        usagePeriodResult.getFailure()
                );

                throw new GetTicketJobException(error);
            }
            else {
                final UsagePeriodInfo usagePeriodInfo = usagePeriodResult.getSuccess();

                if (usagePeriodInfo.isUsagePeriodTicket()) {
                    // The expiry's time value becomes both the ticket's usage-period expiry and
                    // its validity end, so the validity end read later in execute follows the
                    // usage period.
                    final Long usagePeriodExpiry = usagePeriodInfo.getExpiryDate().getTime();

                    ticket.setUsagePeriodExpiry(usagePeriodExpiry);

                    ticket.getValidityPeriod().setValidToTimestamp(usagePeriodExpiry);
                }
            }
        }
    }

    /**
     * Carries an SDK Error through the private steps so that execute can convert it back with
     * processException. The exception message is the error's recursive description.
     */
    public static class GetTicketJobException extends Exception {
        private final Error error;

        public GetTicketJobException(Error error) {
            super(error.getRecursiveErrorDescription());

            this.error = error;
        }

        public Error getError() {
            return error;
        }
    }
}
