/*
 * A checked exception that only wraps a cause, handing it to Exception's constructor.
 */
package com.zalririx.sdk.internal;

public final class InternalSdkException extends Exception {
    public InternalSdkException(java.lang.Throwable cause) {
        super(cause);
    }
}
