package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error the broker reported in its reply, in the broker's own module (its domain) and code.
 */
public class ServerError extends Error {

    public ServerError(final String module, final Integer code, final String description) {
        super(module, code, description);
    }
}
