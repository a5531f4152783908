package com.belsavik.talrovo.sdk.error.network;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An encrypted request to the SDK's logging service failed outside the HTTP exchange itself.
 */
public class EncryptMeHttpError extends Error {

    public EncryptMeHttpError(final Integer code, final String message, final Error cause) {
        super("network.http.encryptme", code, message, cause);
    }
}
