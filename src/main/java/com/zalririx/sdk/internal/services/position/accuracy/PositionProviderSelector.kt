/*
 * Maps a PositionSourceType to the PositionService that serves it. FUSED and GPS return the same
 * instances injected at construction, while FAKE asks the factory on every call and may get a new
 * provider each time. Any null result can only come from the FAKE branch, since the other two are
 * non-null properties.
 */
package com.zalririx.sdk.internal.services.position.accuracy

import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory
import com.zalririx.sdk.internal.services.position.GpsPositionProvider
import com.zalririx.sdk.internal.services.position.GpsLocationProvider as PlayServicesPositionProvider
import com.zalririx.sdk.internal.services.position.PositionService
import com.zalririx.sdk.internal.services.position.PositionSourceType
import com.zalririx.sdk.internal.services.position.PositionSourceType.FAKE
import com.zalririx.sdk.internal.services.position.PositionSourceType.FUSED
import com.zalririx.sdk.internal.services.position.PositionSourceType.GPS

internal class PositionProviderSelector(
    private val playServicesPositionProvider: PlayServicesPositionProvider,
    private val gpsPositionProvider: GpsPositionProvider,
    private val fakePositionProviderFactory: FakePositionProviderFactory
    ) {
    /**
     * The when covers every PositionSourceType, so it needs no else.
     */
    fun positionServiceFor(providerType: PositionSourceType): PositionService? = when(providerType) {
        FUSED -> this.playServicesPositionProvider
        GPS -> this.gpsPositionProvider
        FAKE -> fakePositionProviderFactory.createPositionProvider()
    }
}
