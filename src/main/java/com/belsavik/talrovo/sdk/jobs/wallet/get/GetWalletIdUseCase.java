/*
 * Returns the stored app id as the wallet id. When the read succeeds but finds no id, it
 * authenticates the device and reads the id again. A failed read gives a WalletError with code
 * 900, while a failed authentication is mapped through a BrokerHttpErrorMapper built for "wallet".
 * Results are always returned in a JobResult and never thrown.
 */
package com.belsavik.talrovo.sdk.jobs.wallet.get;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.wallet.WalletError;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpErrorMapper;

/**
 * Check the saved Wallet ID. If it is not present, request a new one and return it.
 */
public class GetWalletIdUseCase {

    private final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor;
    private final GetAppIdJob getAppIdJob;

    public GetWalletIdUseCase(final AuthenticateDeviceJobExecutor authenticateDeviceJobExecutor,
                              final GetAppIdJob getAppIdJob) {
        this.authenticateDeviceJobExecutor = authenticateDeviceJobExecutor;
        this.getAppIdJob = getAppIdJob;
    }

    /**
     * A new mapper is built on each call; the "wallet" argument is the only configuration given to
     * it.
     */
    private JobResult<String> notifyAuthenticationError(final Error authenticationError) {
        BrokerHttpErrorMapper brokerHttpErrorMapper = new BrokerHttpErrorMapper.Builder("wallet").build();
        return new JobResult<>(null, brokerHttpErrorMapper.mapError(authenticationError));
    }

    private JobResult<String> notifyError(final Integer code, final String message, final Error cause) {
        return new JobResult<>(null, new WalletError(code, message, cause));
    }

    private JobResult<String> notifyUnexpectedError(final Error error) {
        return notifyError(900, "Unexpected error.", error);
    }

    private JobResult<String> requestNewAppId() {
        JobResult<Void> authenticationResult = authenticateDeviceJobExecutor.execute();
        if (authenticationResult.hasFailed()) {
            return notifyAuthenticationError(authenticationResult.getFailure());
        }

        JobResult<String> getAppIdResult = getAppIdJob.execute();
        // The second read takes place after authentication, so a failure here is reported as
        // unexpected and not mapped as an authentication error.
        if (getAppIdResult.hasFailed()) {
            return notifyUnexpectedError(getAppIdResult.getFailure());
        }
        // A still-missing id after authenticating is reported as an error rather than retried, so
        // authentication runs at most once per execute call.
        if (getAppIdResult.getSuccess() == null) {
            return notifyUnexpectedError(getAppIdResult.getFailure());
        }

        return new JobResult<>(getAppIdResult.getSuccess(), null);
    }

    /**
     * A failed read is not retried. Only a successful read with a null id triggers
     * requestNewAppId.
     */
    public JobResult<String> execute() {
        JobResult<String> getAppIdResult = getAppIdJob.execute();
        if (getAppIdResult.hasFailed()) {
            return notifyUnexpectedError(getAppIdResult.getFailure());
        }
        if (getAppIdResult.getSuccess() == null) {
            return requestNewAppId();
        }
        return new JobResult<>(getAppIdResult.getSuccess(), null);
    }
}
