package com.belsavik.talrovo.sdk.platform.events;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Sent when the server refused the device, with the error that says why.
 */
public class BlockedEvent implements Event {

    private final Error error;

    public BlockedEvent(final Error error) {
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
