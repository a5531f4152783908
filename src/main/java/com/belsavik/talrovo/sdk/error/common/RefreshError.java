/*
 * Wraps a failure under the fixed category "common.refresh", passing code, domain and cause to
 * Error unchanged.
 */
package com.belsavik.talrovo.sdk.error.common;

import com.belsavik.talrovo.sdk.error.Error;

public class RefreshError extends Error {
    public RefreshError(final Integer code, final String domain, final Error cause) {
        super("common.refresh", code, domain, cause);
    }
}
