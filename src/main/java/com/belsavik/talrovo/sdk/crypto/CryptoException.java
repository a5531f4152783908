package com.belsavik.talrovo.sdk.crypto;

/**
 * A key could not be made or read, or data could not be encrypted or decrypted.
 */
public class CryptoException extends Exception {

    public CryptoException(final String message) {
        super(message);
    }

    public CryptoException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
