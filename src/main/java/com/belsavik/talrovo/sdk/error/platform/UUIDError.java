/*
 * UUID errors can only be made through unexpectedError, because the constructor is private; it
 * fixes category "uuid" and code 900 around the given cause.
 */
package com.belsavik.talrovo.sdk.error.platform;

import com.belsavik.talrovo.sdk.error.Error;

public class UUIDError extends Error {

    private UUIDError(final Integer code, final Error cause) {
        super("uuid", code, cause);
    }

    public static Error unexpectedError(final Error cause) {
        return new UUIDError(900, cause);
    }
}
