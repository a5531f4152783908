/*
 * Shared helpers for the request code: masking sensitive header values when headers become text, a
 * per-thread StringBuilder reused for that text, a 2xx test, and depth-limited walks down an
 * exception's cause chain that look for network or connection failures.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;

import com.google.common.collect.Sets;
import com.google.firebase.FirebaseNetworkException;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class RequestUtils {

    /**
     * isSensitiveHeaderName compares these names case-insensitively; the values of matching
     * headers are replaced by *** in log text.
     */
    public static final @NonNull HashSet<String> SENSITIVE_HEADER_NAMES = Sets.newHashSet(
            "Access-Token",
            "Authorization",
            "X-Goog-Api-Key",
            "X-Android-Cert");

    /**
     * One builder per thread lets string building reuse a buffer without locking; each user must
     * call setLength(0) first and copy the result out with toString before another user on the
     * same thread takes it.
     */
    public static final @NonNull ThreadLocal<StringBuilder> STRING_BUILDER_CACHE = new ThreadLocal<StringBuilder>() {
        @Override
        public final StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    // This may be called on multiple threads.
    public static @NonNull String headersToString(Map<String, List<String>> headers) {
        // null and empty maps get the fixed words null and empty instead of bracketed output.
        if (headers == null) {
            return "null";
        }

        if (headers.isEmpty()) {
            return "empty";
        }

        StringBuilder b = STRING_BUILDER_CACHE.get();
        if (b == null) {
            return "";
        }

        b.setLength(0);
        b.append('[');

        boolean first = true;
        for (Map.Entry<String, List<String>> headersEntry : headers.entrySet()) {
            if (first) {
                first = false;
            } else {
                b.append(", ");
            }

            String headerName = headersEntry.getKey();
            List<String> headerValues = headersEntry.getValue();
            // A sensitive header keeps its null or empty list so that its absence still shows;
            // otherwise its values become ***. For example, {Authorization=[x], Accept=[a]} gives
            // [[Authorization,***], [Accept,[a]]], in the map's iteration order.
            Object value = isSensitiveHeaderName(headerName) && !CollectionUtils2.isNullOrEmpty(headerValues) ? "***" : headerValues;

            b.append('[').append(headersEntry.getKey()).append(',').append(value).append(']');
        }

        b.append(']');

        return b.toString();
    }

    static boolean isSensitiveHeaderName(String headerName) {
        if (headerName == null) {
            return false;
        }
        // A linear scan is used because HashSet.contains would match names only case-sensitively.
        for (String name : SENSITIVE_HEADER_NAMES) {
            if (headerName.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks ex and up to maxDepth causes below it, so maxDepth 0 checks only ex and a negative
     * depth returns false. The depth limit also stops a cause chain that loops back on itself.
     */
    public static boolean hasFirebaseNetworkCause(int maxDepth, Throwable ex) {
        if ((ex == null) || (maxDepth < 0)) {
            return false;
        }

        // isInstance also matches subclasses of FirebaseNetworkException.
        if (FirebaseNetworkException.class.isInstance(ex)) {
            return true;
        }

        return hasFirebaseNetworkCause(maxDepth - 1, ex.getCause());
    }

    public static boolean isSuccessCode(int responseCode) {
        //noinspection MagicConstant
        return (responseCode != -1) && ((responseCode / 100) == (HttpURLConnection.HTTP_OK / 100));
    }

    /**
     * Uses the same depth-limited cause walk as hasFirebaseNetworkCause, but matches socket
     * errors, socket timeouts and unknown hosts.
     */
    public static boolean isConnectionError(int maxDepth, Throwable ex) {
        if ((ex == null) || (maxDepth < 0)) {
            return false;
        }

        if (ex instanceof SocketException) {
            // Indicates any error on a raw socket.
            return true;
        }

        if (ex instanceof SocketTimeoutException) {
            // SocketTimeoutException extends InterruptedIOException.
            return true;
        }

        if (ex instanceof UnknownHostException) {
            // UnknownHostException extends IOException.
            return true;
        }

        return isConnectionError(maxDepth - 1, ex.getCause());
    }
}
