/*
 * Errors under category "network.http.eta"; the first constructor omits the domain text and calls
 * Error with code and cause only, the second passes domain too.
 */
package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

public class ETAHttpError extends Error {

    public static final Integer CODE_FAILED_GETTING_TOKEN = 101;

    public ETAHttpError(final Integer code, final Error cause) {
        super("network.http.eta", code, cause);
    }

    public ETAHttpError(final Integer code, final String domain, final Error cause) {
        super("network.http.eta", code, domain, cause);
    }
}
