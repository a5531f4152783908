/*
 * Decides whether the stored session token can still be used and, when it has expired, clears the
 * user's account and reports the expired session. While holding the repository's lock, it reads
 * the token and compares its expiry with the current time. A missing token returns false, a live
 * token returns true, and an expired one leads to deleteUserAccount. That method reads the user
 * account, deletes it, posts a SessionExpiredEvent carrying the account read earlier, and returns
 * false. Errors leave as AuthenticationTokenAccessError, either unchanged or wrapped under code
 * 900.
 */
package com.belsavik.talrovo.sdk.jobs.authentication.check;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.authentication.AuthenticationTokenAccessError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.models.account.UserAccount;
import com.belsavik.talrovo.sdk.models.authentication.AuthenticationToken;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.events.SessionExpiredEvent;

import java.util.Date;

public class CheckAuthenticationTokenValidityJob {

    private final AuthenticationTokenRepository authenticationTokenRepository;
    private final GetUserAccountJob getUserAccountJob;
    private final DeleteUserAccountJob deleteUserAccountJob;
    private final PlatformEventsNotifier platformEventsNotifier;

    public CheckAuthenticationTokenValidityJob(
            final AuthenticationTokenRepository authenticationTokenRepository,
            final GetUserAccountJob getUserAccountJob,
            final DeleteUserAccountJob deleteUserAccountJob,
            final PlatformEventsNotifier platformEventsNotifier) {
        this.authenticationTokenRepository = authenticationTokenRepository;
        this.getUserAccountJob = getUserAccountJob;
        this.deleteUserAccountJob = deleteUserAccountJob;
        this.platformEventsNotifier = platformEventsNotifier;
    }

    /**
     * The account is read before deletion so the event can still carry it. If either step fails,
     * no event is posted and the error goes through notifyError.
     */
    private JobResult<Boolean> deleteUserAccount() {
        final JobResult<UserAccount> getAccountResult = getUserAccountJob.execute();
        if (getAccountResult.hasFailed()) {
            return notifyError(getAccountResult.getFailure());
        }
        final UserAccount userAccount = getAccountResult.getSuccess();

        final JobResult<Void> deleteAccountResult = deleteUserAccountJob.deleteUserAccount();
        if (deleteAccountResult.hasFailed()) {
            return notifyError(deleteAccountResult.getFailure());
        }

        platformEventsNotifier.notify(new SessionExpiredEvent(userAccount));
        return new JobResult<>(false, null);
    }

    private boolean isAuthenticationTokenAccessError(final Error error) {
        return error.getDomain().equals(
                "authentication.token.access");
    }

    /**
     * The expiry is compared in milliseconds since the epoch and is inclusive. For example, expiry
     * 1000 checked at now 1000 is valid, while at now 1001 it has expired.
     */
    private boolean isTokenValid(AuthenticationToken authenticationToken) {
        final long now = new Date().getTime();
        return authenticationToken != null
                && now <= authenticationToken.getExpiry();
    }

    /**
     * Errors already in the authentication.token.access domain are passed through unchanged, so
     * they are not wrapped a second time.
     */
    private JobResult<Boolean> notifyError(final Error error) {
        if (isAuthenticationTokenAccessError(error)) {
            return new JobResult<>(null, error);
        } else {
            final AuthenticationTokenAccessError authenticationTokenAccessError = new AuthenticationTokenAccessError(
                    900,
                    "Unexpected error.",
                    error);
            return new JobResult<>(null, authenticationTokenAccessError);
        }
    }

    /**
     * @return Boolean.TRUE if token is valid.
     * Boolean.FALSE if there is no token, or if the token has expired and the account has been deleted.
     */
    public JobResult<Boolean> execute() {
        // Reading, checking and deleting under the repository lock keep other code that
        // synchronizes on the same lock from seeing a half-cleared state.
        synchronized (authenticationTokenRepository.getLock()) {
            final JobResult<AuthenticationToken> tokenResult = authenticationTokenRepository.getToken();
            if (tokenResult.hasFailed()) {
                return notifyError(tokenResult.getFailure());
            }
            final AuthenticationToken authenticationToken = tokenResult.getSuccess();
            final boolean tokenValid = isTokenValid(authenticationToken);
            // A null token gives tokenValid false and skips deletion, so a missing token returns
            // false without touching the account.
            if (authenticationToken != null && !tokenValid) {
                return deleteUserAccount();
            }
            // token is either valid or absent
            return new JobResult<>(tokenValid, null);
        }
    }
}
