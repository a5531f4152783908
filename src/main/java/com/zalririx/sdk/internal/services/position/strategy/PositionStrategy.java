package com.zalririx.sdk.internal.services.position.strategy;

import com.zalririx.sdk.internal.domains.events.PositionEvent;
import com.zalririx.sdk.internal.services.position.PositionSourceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Processes positions received from positioning sources.
 */
public interface PositionStrategy {

    /**
     * Sets a new position listener.
     */
    void setListener(Function1<? super PositionSourceType, Unit> unitFunction);

    /**
     * Handles a position measure.
     *
     * @param positionEvent The position measure.
     * @param positionSource The position source having delivered the measure.
     */
    void onPosition(PositionEvent positionEvent,
            PositionSourceType positionSource);
}
