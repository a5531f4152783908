/*
 * Unchecked exception for a response that cannot be used; each of its three constructors passes
 * its message, cause or both straight to RuntimeException.
 */
package com.cytadex.commons.request;

public class BadResponseException extends RuntimeException {

    public BadResponseException(String detailMessage) {
        super(detailMessage);
    }

    public BadResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BadResponseException(Throwable throwable) {
        super(throwable);
    }
}
