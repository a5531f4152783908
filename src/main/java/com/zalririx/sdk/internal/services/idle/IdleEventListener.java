/*
 * Listener interface whose onEvent receives DataEvent values from the idle monitor.
 */
package com.zalririx.sdk.internal.services.idle;

import com.zalririx.sdk.internal.domains.DataEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface IdleEventListener extends MonitorListener<DataEvent> {
}
