/*
 * Reports failures operating on wallet metadata under the domain "wallet.metadata.access"; its
 * only defined code, 100, marks a failed write.
 */
package com.belsavik.talrovo.sdk.error.wallet;

import com.belsavik.talrovo.sdk.error.Error;

/**
 * An error operating with Wallet metadata.
 */
public class WalletMetadataAccessError extends Error {

    public static final Integer CODE_WRITE_FAILED = 100;

    public WalletMetadataAccessError(final Integer errorCode,
            final String errorMessage,
            final Error causedByError) {
        super("wallet.metadata.access", errorCode, errorMessage, causedByError);
    }
}
