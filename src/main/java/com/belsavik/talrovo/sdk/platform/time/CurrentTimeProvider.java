package com.belsavik.talrovo.sdk.platform.time;

/**
 * Provides the current time in milliseconds since the epoch.
 */
public interface CurrentTimeProvider {

    long provide();
}
