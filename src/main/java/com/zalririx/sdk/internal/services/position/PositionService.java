package com.zalririx.sdk.internal.services.position;

import com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener;
import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver;

/**
 * A {@link PositionSource} that also takes position status listeners and callbacks.
 */
public interface PositionService extends PositionSource, PositionStatusFlowListener, PositionStatusObserver {
}
