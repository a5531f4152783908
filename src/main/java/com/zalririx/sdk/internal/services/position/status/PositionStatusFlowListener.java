/*
 * Registers Kotlin callbacks that take a PositionProviderStatus, and offers notifyChanged with no
 * argument.
 */
package com.zalririx.sdk.internal.services.position.status;

import com.zalririx.sdk.internal.domains.PositionProviderStatus;

import kotlin.jvm.functions.Function1;

public interface PositionStatusFlowListener {

    void addListener(Function1<? super PositionProviderStatus, kotlin.Unit> unitFunction);

    void notifyChanged();
}
