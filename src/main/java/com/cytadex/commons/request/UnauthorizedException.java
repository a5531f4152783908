/*
 * Server exception that holds a reason string; a null reason is stored as "unknown", so getReason
 * never returns null.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

public class UnauthorizedException extends ServerException {

    private final @NonNull String reason;

    public UnauthorizedException(String reason) {
        this.reason = reason != null ? reason : "unknown";
    }

    public final @NonNull String getReason() {
        return reason;
    }
}
