/*
 * Broker HTTP errors under category "network.http.broker", codes 101 to 103; the constructor hands
 * code, domain and cause to Error unchanged.
 */
package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

public class BrokerHttpError extends Error {

    public static final Integer CODE_RETAIL_ACCESS_ENTITLEMENT_REQUIRED = 101;
    public static final Integer CODE_FAILED_DECRYPTING_RESPONSE = 102;
    public static final Integer CODE_UNSUPPORTED_HTTP_METHOD = 103;

    public BrokerHttpError(final Integer code, final String domain, final Error cause) {
        super("network.http.broker", code, domain, cause);
    }
}
