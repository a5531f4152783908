/*
 * Accuracy levels, each with an integer weight: HIGH 10, BALANCED 5.
 */
package com.zalririx.sdk.internal.domains

internal enum class PositioningAccuracyLevel(val weight:Int) {
    HIGH(10),
    BALANCED(5)
}
