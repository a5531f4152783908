package app.core;

import androidx.annotation.NonNull;

import userupload.UserAccount2;

/**
 * Holder object for a UserAccount2 request.
 */
public final class RequestHolder {

    /**
     * Final and non-null, so every holder always carries the request it was built with.
     */
    @NonNull
    public final UserAccount2 request;

    public RequestHolder(@NonNull UserAccount2 request) {
        this.request = request;
    }
}
