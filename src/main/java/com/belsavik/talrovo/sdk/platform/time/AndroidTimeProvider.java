/*
 * Gives wall-clock epoch milliseconds, which jump if the device clock is reset.
 */
package com.belsavik.talrovo.sdk.platform.time;

/**
 * The device clock.
 */
public class AndroidTimeProvider implements CurrentTimeProvider {

    @Override
    public long provide() {
        return System.currentTimeMillis();
    }
}
