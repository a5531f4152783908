package com.zalririx.sdk.api.services.tracking.notification

import android.app.Notification

/**
 * Implemented by the application to supply the tracking service's foreground notification when
 * none was set.
 */
public interface ServiceNotificationFactory {
    public fun createServiceNotification(): Notification
}
