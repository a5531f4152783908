package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Authentication's failure (firebase-auth is not served), with its error
 * code.
 */
public class FirebaseAuthException extends FirebaseException {

    @NonNull
    private final String errorCode;

    public FirebaseAuthException(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorCode() {
        return errorCode;
    }
}
