package com.belsavik.talrovo.sdk.error.authentication;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Errors caused when attempting to access storage that holds user information on behalf of the device
 */

public class DeviceAccountAccessError extends Error {
    /**
     * These codes match the numbers used by the other storage access errors; only the domain tells
     * them apart.
     */
    public static final Integer CODE_READ_FAILED = 100;
    public static final Integer CODE_WRITE_FAILED = 101;

    /**
     * Create a DeviceAccountAccessError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public DeviceAccountAccessError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // Device account storage failures are reported under their own domain, separate from user
        // account access.
        super("authentication.device.access", code, message, cause);
    }
}
