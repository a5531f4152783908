/*
 * Carries a server-reported user error as a ServerException with an error code and a short and a
 * long text, and joins the two texts into one full description.
 */
package com.cytadex.request;

import androidx.annotation.NonNull;

import app.util.Preconditions2;
import app.util.TextUtilities;

import com.cytadex.commons.request.ServerException;

/**
 * An exception that is thrown when the server returns a user request error.
 *
 */
public class UserRequestError extends ServerException {

    private final int errorCode;
    @NonNull
    private final String shortDescription;
    @NonNull
    private final String longDescription;

    public UserRequestError(int errorCode, @NonNull String shortDescription, @NonNull String longDescription) {
        // The short description becomes the exception message. It is passed on before the null
        // checks below run.
        super(shortDescription);

        this.errorCode = errorCode;
        Preconditions2.checkNotNull(shortDescription, "shortDescription");
        this.shortDescription = shortDescription;
        Preconditions2.checkNotNull(longDescription, "longDescription");
        this.longDescription = longDescription;
    }

    @NonNull
    public final String getFullDescription() {
        // If one text is empty, the other is returned on its own. If both are present, they are
        // joined with a single space: short "Bad input" and long "Try again" give "Bad input Try
        // again". If both are empty, the empty long text is returned.
        if (TextUtilities.isEmpty2(shortDescription)) {
            return longDescription;
        } else if (TextUtilities.isEmpty2(longDescription)) {
            return shortDescription;
        } else
            return TextUtilities.joinVarargs(" ", shortDescription, longDescription);
    }

    public final int getErrorCode() {
        return errorCode;
    }

    @NonNull
    public final String getLongDescription() {
        return longDescription;
    }

    @NonNull
    public final String getShortDescription() {
        return shortDescription;
    }
}
