/*
 * A position strategy that ignores the switch callback and every position. It never changes the
 * provider type.
 */
package com.zalririx.sdk.internal.services.position.strategy

import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.position.PositionSourceType

internal class NoOpPositionStrategy : PositionStrategy {
    override fun setListener(switchPositionProviderTypeCallback: (PositionSourceType) -> Unit) {
        // do nothing
    }

    override fun onPosition(
        positionEvent: PositionEvent,
        currentPositionProviderType: PositionSourceType,
    ) {
        // do nothing
    }
}
