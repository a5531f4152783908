/*
 * Handles a report that a given token string was rejected, and ends the local session only if that
 * string matches the token currently held. Under the repository's lock it reads the current token,
 * compares it with the reported string, loads the user account, deletes that account and posts a
 * session-expired event carrying the account it read. Holding the lock for the whole sequence
 * stops the token from being saved, updated or deleted through the repository between the
 * comparison and the deletion.
 */
package com.belsavik.talrovo.sdk.jobs.authentication;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.account.UserAccountAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.events.SessionExpiredEvent;

public class ProcessBadAuthenticationTokenJob {

    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final GetUserAccountJob getUserAccountJob;
    private final DeleteUserAccountJob deleteUserAccountJob;
    private final PlatformEventsNotifier platformEventsNotifier;

    public ProcessBadAuthenticationTokenJob(AuthenticationTokenRepository authenticationTokenRepository,
                                            GetUserAccountJob getUserAccountJob,
                                            DeleteUserAccountJob deleteUserAccountJob,
                                            PlatformEventsNotifier platformEventsNotifier) {
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.getUserAccountJob = getUserAccountJob;
        this.deleteUserAccountJob = deleteUserAccountJob;
        this.platformEventsNotifier = platformEventsNotifier;
    }

    /**
     * Token-read and account-read failures are both reported as CODE_DELETE_FAILED, with the
     * underlying error kept as the cause.
     */
    private JobResult<Void> notifyError(Error cause) {
        final Error error = new UserAccountAccessError(UserAccountAccessError.CODE_DELETE_FAILED, "Delete failed", cause);
        return new JobResult<>(null, error);
    }

    public JobResult<Void> processBadToken(final String brokerBadTokenString) {
        // Relies on reentrant monitors, since getToken below synchronises on this same lock again.
        synchronized (authenticationTokenRepository.getLock()) {
            final JobResult<AuthenticationToken> getTokenResult = authenticationTokenRepository.getToken();
            if (getTokenResult.hasFailed()) {
                return notifyError(getTokenResult.getFailure());
            }
            final AuthenticationToken authenticationToken = getTokenResult.getSuccess();

            // Ignore the report of a bad token that doesn't match the current token
            if (authenticationToken == null || !authenticationToken.getToken().equals(brokerBadTokenString)) {
                return new JobResult<>(null, null);
            }

            // The account is read before it is deleted so that the event can still carry it
            // afterwards.
            final JobResult<UserAccount> userAccountResult = getUserAccountJob.execute();
            if (userAccountResult.hasFailed()) {
                return notifyError(userAccountResult.getFailure());
            }
            final UserAccount userAccount = userAccountResult.getSuccess();

            final JobResult deleteUserAccountResult = deleteUserAccountJob.deleteUserAccount();
            if (deleteUserAccountResult.hasFailed()) {
                // Unlike the read failures above, a deletion failure is returned as is, without
                // being wrapped.
                return new JobResult<>(null, deleteUserAccountResult.getFailure());
            }

            // The event is posted only after the deletion has succeeded.
            platformEventsNotifier.notify(new SessionExpiredEvent(userAccount));

            return new JobResult<>(null, null);
        }
    }
}
