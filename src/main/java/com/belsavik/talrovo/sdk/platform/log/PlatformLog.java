package com.belsavik.talrovo.sdk.platform.log;

/**
 * The platform's log, registered by the second platform module.
 */
public interface PlatformLog {
}
