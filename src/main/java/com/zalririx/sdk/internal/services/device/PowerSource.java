/*
 * Single query reporting whether the power source is currently connected.
 */
package com.zalririx.sdk.internal.services.device;

public interface PowerSource {
    boolean isConnected();
}
