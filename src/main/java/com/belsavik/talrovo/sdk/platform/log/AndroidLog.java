package com.belsavik.talrovo.sdk.platform.log;

/**
 * The Android {@link PlatformLog}.
 */
public class AndroidLog implements PlatformLog {
}
