/*
 * Callback pair: a start notice and position events.
 */
package com.zalririx.sdk.internal.services.tracking;

import com.zalririx.sdk.internal.domains.events.PositionEvent;

public interface TrackingPositionListener {

    void onStarted();

    void onPosition(PositionEvent position);

}
