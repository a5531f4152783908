package com.belsavik.talrovo.sdk.platform.events;

/**
 * Something the SDK tells the host app about through its event bus.
 */
public interface Event {
}
