package com.cytadex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

/**
 * A {@link BroadcastReceiver} whose work, {@link #handleBroadcast()}, runs with anything it throws
 * caught and logged, as {@link com.cytadex.core.common.util.SafeRunnable} does.
 */
public abstract class SafeBroadcastReceiver extends BroadcastReceiver {

    public abstract void handleBroadcast();

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            handleBroadcast();
        } catch (Throwable ex) {
            Logger.warn("SafeBroadcastReceiver", ex, "Unable to handle broadcast");
        }
    }
}
