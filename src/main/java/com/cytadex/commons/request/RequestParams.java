/*
 * Collects request parameters as strings in a raw public HashMap. putInt stores the decimal text,
 * and putString with null removes the key instead of storing null.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class RequestParams {

    public final @NonNull HashMap params = new HashMap<>();

    public final void putInt(@NonNull String key, int value) {
        putString(key, Integer.toString(value));
    }

    public final void putString(@NonNull String key, String value) {
        if (value != null) {
            params.put(key, value);
        } else {
            params.remove(key);
        }
    }
}
