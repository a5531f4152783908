/*
 * Receives activity events from a monitor. The default onError does nothing, so implementers may
 * ignore failures.
 */
package com.zalririx.sdk.internal.services.activity

import com.zalririx.sdk.internal.domains.events.ActivityEvent
import com.zalririx.sdk.internal.services.monitor.MonitorListener

internal interface ActivityListener : MonitorListener<ActivityEvent> {
    fun onError(e: Exception) {}
}
