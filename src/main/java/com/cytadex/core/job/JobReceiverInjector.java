package com.cytadex.core.job;

/**
 * Implemented by the application's component: fills in a JobBroadcastReceiver's job manager.
 */
public interface JobReceiverInjector {
    void injectJobBroadcastReceiver(JobBroadcastReceiver receiver);
}
