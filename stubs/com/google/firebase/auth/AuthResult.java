package com.google.firebase.auth;

import androidx.annotation.Nullable;

/**
 * Stand-in for Firebase Authentication's sign-in result (firebase-auth is not served): the user
 * that the sign-in made.
 */
public class AuthResult {

    @Nullable
    private final FirebaseUser user;

    public AuthResult(@Nullable FirebaseUser user) {
        this.user = user;
    }

    @Nullable
    public FirebaseUser getUser() {
        return user;
    }
}
