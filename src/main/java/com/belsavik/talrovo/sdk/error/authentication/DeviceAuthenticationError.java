package com.belsavik.talrovo.sdk.error.authentication;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * Errors caused when attempting to authenticate the device
 */

public class DeviceAuthenticationError extends Error {

    /**
     * This is the only code defined; a blocked device is reported here, apart from LoginError's
     * blocked user and blocked account codes.
     */
    public static final Integer CODE_DEVICE_BLOCKED = 100;

    /**
     * Create a DeviceAuthenticationError
     *
     * @param code The specific code representing this error (see constants for this class).
     * @param message An optional explanatory error message.
     * @param cause A more broad error representing why the other error occurred.
     */
    public DeviceAuthenticationError(
            final Integer code,
            final String message,
            final Error cause
    ) {
        // This domain is separate from "authentication.device.access", which covers storage of
        // device account information rather than authenticating the device.
        super("authentication.device", code, message, cause);
    }
}
