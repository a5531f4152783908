package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Authentication's entry point (firebase-auth is not served). A sign-in
 * service is not rebuilt: signing in with a custom token makes an anonymous user with a local,
 * random user id, kept for the life of the process, whose ID tokens the user issues itself.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    @Nullable
    private FirebaseUser currentUser;

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * The signed-in user, or null before the first sign-in.
     */
    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in as a new local user; the token the app's server issued is taken as it is.
     */
    @NonNull
    public Task<AuthResult> signInWithCustomToken(@NonNull String customToken) {
        FirebaseUser user = new FirebaseUser(UUID.randomUUID().toString());
        synchronized (this) {
            currentUser = user;
        }
        return Tasks.forResult(new AuthResult(user));
    }
}
