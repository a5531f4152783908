/*
 * Immutable pair of how a response was served (network, cache or conditional cache) and the status
 * code attached to that source, as Response2 parses it from the response-source header.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

public final class ResponseSource {

    public enum Type {
        NETWORK,
        CACHE,
        CONDITIONAL_CACHE
    }

    public final @NonNull Type type;

    public final int responseCode;

    public ResponseSource(@NonNull Type type, int responseCode) {
        this.type = type;
        this.responseCode = responseCode;
    }

    @Override
    public final @NonNull String toString() {
        return "ResponseSource{" + "type=" + type + ", responseCode=" + responseCode + '}';
    }
}
