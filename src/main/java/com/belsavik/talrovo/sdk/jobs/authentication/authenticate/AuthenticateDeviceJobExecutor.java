package com.belsavik.talrovo.sdk.jobs.authentication.authenticate;

import com.belsavik.talrovo.sdk.jobs.OnSingleJobExecutedListener;
import com.belsavik.talrovo.sdk.jobs.SingleJobExecutor;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;

/**
 * Runs {@link AuthenticateDeviceJob} once for all callers that ask at the same time; each of them
 * gets the result of that one run.
 */
public class AuthenticateDeviceJobExecutor extends SingleJobExecutor<Void> {

    public AuthenticateDeviceJobExecutor(
            final PlatformJobExecutor platformJobExecutor,
            final OnSingleJobExecutedListener.Factory singleJobExecutedListenerFactory,
            final AuthenticateDeviceJob authenticateDeviceJob) {
        super(platformJobExecutor, singleJobExecutedListenerFactory, authenticateDeviceJob);
    }
}
