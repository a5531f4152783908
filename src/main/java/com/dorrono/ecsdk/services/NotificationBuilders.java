/*
 * Creates a platform Notification.Builder on a given channel for ECMediaSenderService's
 * notification.
 */
package com.dorrono.ecsdk.services;

import android.app.Notification;

public final class NotificationBuilders {
    public static Notification.Builder newBuilder(ECMediaSenderService ctx, String channelId) {
        return new Notification.Builder(ctx, channelId);
    } // end newBuilder()
} // end NotificationBuilders()
