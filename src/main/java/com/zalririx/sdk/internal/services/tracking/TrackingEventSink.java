/*
 * Receives tracking events and a close event, reports whether it is still open, and can be given a
 * TrackerStateProvider.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.CloseEvent;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;

public interface TrackingEventSink {

    void onClose(final CloseEvent closeEvent);

    boolean isOpen();

    void onEvent(TrackingEvent trackingEvent);

    void attachState(TrackerStateProvider state);
}
