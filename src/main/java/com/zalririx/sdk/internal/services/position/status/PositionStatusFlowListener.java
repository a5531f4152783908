package com.zalririx.sdk.internal.services.position.status;

import kotlin.jvm.functions.Function1;

public interface PositionStatusFlowListener {

    /**
     * The function is invoked on each status change.
     */
    void addListener(Function1 unitFunction);

    void notifyChanged();
}
