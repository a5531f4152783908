/*
 * Reports wallet failures under the domain "wallet"; it defines no codes, so callers supply the
 * code, message and cause.
 */
package com.belsavik.talrovo.sdk.error.wallet;

import com.belsavik.talrovo.sdk.error.Error;

public class WalletError extends Error {

    public WalletError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("wallet", errorCode, errorMessage, causedByError);
    }
}
