/*
 * Strategy that never changes accuracy: apply() does nothing, and the inherited
 * shouldRequestHighAccuracy still works.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName.DISABLED

internal class DisabledAccuracyStrategy(positionMonitor: PositionProvider) :
    BackgroundAccuracyStrategy(positionMonitor) {
    override val strategyName: BackgroundHighAccuracyStrategyName = DISABLED

    /**
     * Left empty so selecting DISABLED leaves the provider's current accuracy level untouched.
     */
    override fun apply() {
    }

    companion object
}
