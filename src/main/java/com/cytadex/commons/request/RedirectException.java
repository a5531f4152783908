/*
 * Server exception that carries the redirect target Uri; the constructor rejects a null location
 * and stores it for getLocation.
 */
package com.cytadex.commons.request;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

public class RedirectException extends ServerException {

    private final @NonNull Uri location;

    public RedirectException(@NonNull Uri location) {
        super();
        Preconditions2.checkNotNull(location, "location");
        this.location = location;
    }

    public final @NonNull Uri getLocation() {
        return location;
    }
}
