package com.belsavik.talrovo.sdk.error.sdk_info;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error with the file containing the SDK Build information encountered while trying to run the
 * SDK.
 */
public class SDKInfoError extends Error {

    /**
     * The domain "sdk.info" is fixed here, so callers supply only the code, message and cause.
     */
    public SDKInfoError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("sdk.info", errorCode, errorMessage, causedByError);
    }
}
