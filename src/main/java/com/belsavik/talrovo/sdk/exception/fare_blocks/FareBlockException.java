package com.belsavik.talrovo.sdk.exception.fare_blocks;

/**
 * Wraps an unexpected failure while matching a ticket against the fare blocks, so that it can be
 * logged as an SDK exception.
 */
public class FareBlockException extends Exception {

    public FareBlockException(final Throwable cause) {
        super(cause);
    }
}
