package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.models.account.LoginStatus;

/**
 * Gives the id under which the payment server keeps a rider's payments and saved cards: the
 * account's id when the rider is logged in, else the id of the app installed on this device.
 */
public class GetAccountIdForPaymentsJob {

    private final GetAppIdJob getAppIdJob;

    public GetAccountIdForPaymentsJob(final GetAppIdJob getAppIdJob) {
        this.getAppIdJob = getAppIdJob;
    }

    public JobResult<String> getAccountIdForPayments(final LoginStatus loginStatus) {
        if (loginStatus.isLoggedIn()) {
            return new JobResult<>(loginStatus.getUserAccount().getAccountId(), null);
        }
        return getAppIdJob.execute();
    }
}
