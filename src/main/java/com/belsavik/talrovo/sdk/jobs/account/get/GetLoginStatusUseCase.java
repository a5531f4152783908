/*
 * Works out whether a user is logged in. It first asks the token-validity job; an invalid or
 * missing answer yields the logged-out status without reading storage. Only with a valid token
 * does it load the stored account through GetUserAccountJob and wrap it in a LoginStatus. Failures
 * from either job are wrapped in a LoginError.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.error.account.LoginError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.check.CheckAuthenticationTokenValidityJob;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.models.account.UserAccount;

public class GetLoginStatusUseCase {

    private final CheckAuthenticationTokenValidityJob checkAuthenticationTokenValidityJob;
    private final GetUserAccountJob getUserAccountJob;

    public GetLoginStatusUseCase(
            final CheckAuthenticationTokenValidityJob checkAuthenticationTokenValidityJob,
            final GetUserAccountJob getUserAccountJob) {
        this.checkAuthenticationTokenValidityJob = checkAuthenticationTokenValidityJob;
        this.getUserAccountJob = getUserAccountJob;
    }

    /**
     * Wraps the underlying error as the cause of a LoginError with the fixed code 900 and a
     * generic message.
     */
    private JobResult<LoginStatus> notifyError(final com.belsavik.talrovo.sdk.error.Error error) {
        final LoginError loginError = new LoginError(
                900,
                "Unexpected error.",
                error);
        return new JobResult<>(null, loginError);
    }

    /**
     * Returns the LoginStatus of the stored UserAccount, or a logged-out LoginStatus if the
     * authentication token isn't valid.
     */
    public JobResult<LoginStatus> execute() {
        final JobResult<Boolean> checkValidityResult = checkAuthenticationTokenValidityJob.execute();

        if (checkValidityResult.hasFailed()) {
            return notifyError(checkValidityResult.getFailure());
        }

        final Boolean tokenIsValid = checkValidityResult.getSuccess();
        // Boolean.TRUE.equals treats both false and a null success value as not valid, so a null
        // from the validity job never causes an unboxing exception.
        if (!Boolean.TRUE.equals(tokenIsValid)) {
            return new JobResult<>(new LoginStatus(LoginStatus.LOGGED_OUT_USER_ACCOUNT), null);
        }

        // The account file is read only after the token passes the check, so a logged-out state
        // never touches encrypted storage.
        final JobResult<UserAccount> getUserAccountResult = getUserAccountJob.execute();

        if (getUserAccountResult.hasFailed()) {
            return notifyError(getUserAccountResult.getFailure());
        }

        // GetUserAccountJob succeeds with a null account when the stored file has no contents, so
        // a valid token with no saved account builds a LoginStatus from null here.
        final UserAccount userAccount = getUserAccountResult.getSuccess();
        return new JobResult<>(new LoginStatus(userAccount), null);
    }
}
