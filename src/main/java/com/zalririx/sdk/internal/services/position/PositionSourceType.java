/*
 * Tags which of three sources delivered a position measure.
 */
package com.zalririx.sdk.internal.services.position;

public enum PositionSourceType {
    FUSED,
    GPS,
    FAKE;
}
