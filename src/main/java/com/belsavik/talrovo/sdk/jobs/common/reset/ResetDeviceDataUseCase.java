package com.belsavik.talrovo.sdk.jobs.common.reset;

import com.belsavik.talrovo.sdk.jobs.account.delete.DeleteUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.delete.DeleteAppIdAndPasswordJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

/**
 * Holds the jobs that remove the device's app id and password and its user account, with the
 * brand's entitlements; CommonJobsModule registers one.
 */
public class ResetDeviceDataUseCase {

    private final DeleteAppIdAndPasswordJob deleteAppIdAndPasswordJob;
    private final DeleteUserAccountJob deleteUserAccountJob;
    private final ApiEntitlements apiEntitlements;

    public ResetDeviceDataUseCase(
            final DeleteAppIdAndPasswordJob deleteAppIdAndPasswordJob,
            final DeleteUserAccountJob deleteUserAccountJob,
            final ApiEntitlements apiEntitlements) {
        this.deleteAppIdAndPasswordJob = deleteAppIdAndPasswordJob;
        this.deleteUserAccountJob = deleteUserAccountJob;
        this.apiEntitlements = apiEntitlements;
    }
}
