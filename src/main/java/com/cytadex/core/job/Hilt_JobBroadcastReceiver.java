package com.cytadex.core.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base receiver that fills in JobBroadcastReceiver's injected fields from the application's
 * component on the first broadcast, before the receiver's own work.
 */
public abstract class Hilt_JobBroadcastReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (this) {
                if (!injected) {
                    ((JobReceiverInjector) ((GeneratedComponentManager<?>) context.getApplicationContext())
                            .generatedComponent()).injectJobBroadcastReceiver((JobBroadcastReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
