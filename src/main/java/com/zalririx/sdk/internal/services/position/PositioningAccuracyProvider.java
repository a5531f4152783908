/*
 * Monitor listener for position events that also reports the accuracy level it wants.
 * PositionProvider registers these as its listeners.
 */
package com.zalririx.sdk.internal.services.position;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;
import com.zalririx.sdk.internal.domains.events.PositionEvent;
import com.zalririx.sdk.internal.services.monitor.MonitorListener;

public interface PositioningAccuracyProvider extends MonitorListener<PositionEvent> {

    PositioningAccuracyLevel getAccuracyLevel();
}
