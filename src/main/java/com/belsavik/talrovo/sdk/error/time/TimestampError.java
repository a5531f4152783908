/*
 * Reports a timestamp problem under the domain "timestamp", always with the fixed code 900 and a
 * caller-given message.
 */
package com.belsavik.talrovo.sdk.error.time;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * A timestamp error.
 */
public class TimestampError extends Error {

    public TimestampError(final String errorMessage) {
        super("timestamp", 900, errorMessage);
    }
}
