/*
 * Feeds position events from a PositionProvider into an OutOfCommunityDetector for one area, which
 * reports in or out through the callback given to startMonitoring. clearCache stops the feed and
 * resets the detector.
 */
package com.zalririx.sdk.internal.services.community

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel
import com.zalririx.sdk.internal.domains.events.PositionEvent
import com.zalririx.sdk.internal.services.community.geometry.CommunityGeometry
import com.zalririx.sdk.internal.services.position.PositioningAccuracyProvider
import com.zalririx.sdk.internal.services.position.PositionProvider

class CommunityMonitor(
    private val positionMonitor: PositionProvider,
    area: CommunityGeometry
) : CommunityCache {

    private val detector = OutOfCommunityDetector(area)

    private val positionListener = object : PositioningAccuracyProvider {
        override fun onEvent(positionEvent: PositionEvent) {
            detector.onPositionEvent(positionEvent)
        }

        override fun getAccuracyLevel() = PositioningAccuracyLevel.BALANCED
    }

    /**
     * Set the callback before registering, and before any clearCache call, because the detector's
     * lateinit callback throws if it is invoked while unset.
     */
    fun startMonitoring(outOfCommunityListener: (Boolean) -> Unit) {
        detector.setOutOfCommunityListener(outOfCommunityListener)

        positionMonitor.addAccuracyListener(positionListener)
    }

    override fun clearCache() {
        positionMonitor.removeAccuracyListener(positionListener)
        detector.reset()
    }
}
