package com.zalririx.sdk.internal.services.position.status;

import kotlin.jvm.functions.Function0;

/**
 * Callbacks are stored until they are cleared explicitly.
 */
public interface PositionStatusObserver {

    /**
     * Adds a position status update handler.
     */
    void addCallback(Function0<kotlin.Unit> statusUpdate);

    /**
     * Clears previously registered callbacks.
     */
    void clearCallbacks();

}
