/*
 * Logs out the current user in a fixed order: it checks the login status, runs a ticket sync,
 * sends the broker logout request, deletes the stored user account and then posts a logout event
 * to the platform. Only the status check and the account deletion can stop the flow. Their
 * failures are wrapped in an account error with the generic code 900, and a user who is not logged
 * in gets the not-logged-in code instead. The results of the sync and the broker call are not
 * inspected, so logout continues whatever they return.
 */
package com.belsavik.talrovo.sdk.jobs.account.logout;

import com.belsavik.talrovo.sdk.api.broker.account.logout.AccountLogoutClient;
import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.account.AccountError;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;
import com.belsavik.talrovo.sdk.platform.events.LogoutEvent;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;

/**
 * Logs out the user.
 */
public class AccountLogoutUseCase implements UseCase<Void> {

    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final AccountLogoutClient accountLogoutClient;
    private final SyncTicketsJobExecutor syncTicketsJobExecutor;
    private final DeleteUserAccountJob deleteUserAccountJob;
    private final PlatformEventsNotifier platformEventsNotifier;

    public AccountLogoutUseCase(final GetLoginStatusUseCase getLoginStatusUseCase,
                                final AccountLogoutClient accountLogoutClient,
                                final SyncTicketsJobExecutor syncTicketsJobExecutor,
                                final DeleteUserAccountJob deleteUserAccountJob,
                                final PlatformEventsNotifier platformEventsNotifier) {
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.accountLogoutClient = accountLogoutClient;
        this.syncTicketsJobExecutor = syncTicketsJobExecutor;
        this.deleteUserAccountJob = deleteUserAccountJob;
        this.platformEventsNotifier = platformEventsNotifier;
    }

    /**
     * Wraps the cause in an AccountError with the given code and message, and returns a result
     * with no success value.
     */
    private JobResult<Void> notifyError(Integer code, String message, Error cause) {
        Error error = new AccountError(code, message, cause);
        return new JobResult<>(null, error);
    }

    /**
     * Uses code 900 for failures that come from another job, keeping the original error as the
     * cause.
     */
    private JobResult<Void> notifyUnexpectedError(Error cause) {
        return notifyError(900, "Unexpected error.", cause);
    }

    /**
     * The event's status is built directly as LOGGED_OUT_USER_ACCOUNT rather than read back,
     * because the account has just been deleted.
     */
    private void postLogoutNotification() {
        final LogoutEvent logoutEvent = new LogoutEvent(new LoginStatus(LoginStatus.LOGGED_OUT_USER_ACCOUNT));
        platformEventsNotifier.notify(logoutEvent);
    }

    @Override
    public JobResult<Void> execute() {
        // A failure to read the status counts as unexpected (code 900), not as "not logged in".
        final JobResult<LoginStatus> getLoginStatusResult = getLoginStatusUseCase.execute();
        if (getLoginStatusResult.hasFailed()) {
            return notifyUnexpectedError(getLoginStatusResult.getFailure());
        }
        if (!getLoginStatusResult.getSuccess().isLoggedIn()) {
            return notifyError(AccountError.CODE_NOT_LOGGED_IN, "There is no user logged in.", null);
        }
        // The sync and the broker logout run while the account still exists. Their return values
        // are not kept, so neither step can make this method fail.
        syncTicketsJobExecutor.execute();
        accountLogoutClient.getHttpJob(new EmptyBrokerRequest()).execute();

        // If deletion fails, no event is posted and the caller gets code 900 with the deletion
        // error as the cause.
        final JobResult<Void> deleteUserAccountJobResult = deleteUserAccountJob.deleteUserAccount();
        if (deleteUserAccountJobResult.hasFailed()) {
            return notifyUnexpectedError(deleteUserAccountJobResult.getFailure());
        }
        postLogoutNotification();

        // Success carries neither a value nor an error.
        return new JobResult<>(null, null);
    }
}
