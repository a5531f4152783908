/*
 * Errors under category "fatal"; the constructor passes code, domain and cause to Error unchanged.
 */
package com.belsavik.talrovo.sdk.error.fatal;

import com.belsavik.talrovo.sdk.error.Error;

public class FatalError extends Error {

    public static final Integer CODE_DEVICE_BLOCKED = 100;

    public FatalError(final Integer code, final String domain, final Error cause) {
        super("fatal", code, domain, cause);
    }
}
