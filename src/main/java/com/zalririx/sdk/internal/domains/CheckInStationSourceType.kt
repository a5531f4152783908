/*
 * Names the two kinds that source variants report through type.
 */
package com.zalririx.sdk.internal.domains

enum class CheckInStationSourceType(serialName: String) {
    BEACON("beacon"),
    POSITION("position"),
}
