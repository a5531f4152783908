package com.zalririx.sdk.internal.services.position

/**
 * Where positions come from: the fused provider, the GPS provider, both switched by a strategy
 * (MIXED), or a fake source.
 */
enum class LocationSource(val providerType: PositionSourceType) {
    FUSED(PositionSourceType.FUSED),
    GPS(PositionSourceType.GPS),
    MIXED(PositionSourceType.FUSED),
    FAKE(PositionSourceType.FAKE)
}
