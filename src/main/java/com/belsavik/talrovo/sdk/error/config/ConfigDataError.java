/*
 * Errors under category "config.data", with codes 100 to 103; the one constructor passes code,
 * domain and cause straight to Error.
 */
package com.belsavik.talrovo.sdk.error.config;

import com.belsavik.talrovo.sdk.error.Error;

public class ConfigDataError extends Error {
    public final static Integer CODE_BAD_LENGTH = 100;
    public final static Integer CODE_BAD_SIGNATURE = 101;
    public final static Integer CODE_EXPIRY_DATE_INVALID = 102;
    public final static Integer CODE_SDK_VERSION_INVALID = 103;

    public ConfigDataError(final Integer code, final String domain, final Error cause) {
        super("config.data", code, domain, cause);
    }
}
