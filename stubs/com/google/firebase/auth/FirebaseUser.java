package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for a Firebase Authentication user (firebase-auth is not served): a local user id and
 * the ID tokens issued for it. Each token is an unsigned JWT whose claims are the user id (sub),
 * the issue time (iat) and the expiry an hour later (exp), in seconds; it is kept and handed out
 * again until a refresh is forced.
 */
public class FirebaseUser {

    private static final long TOKEN_LIFETIME_SECONDS = TimeUnit.HOURS.toSeconds(1);

    @NonNull
    private final String uid;

    private GetTokenResult idToken;

    public FirebaseUser(@NonNull String uid) {
        this.uid = uid;
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @NonNull
    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (idToken == null || forceRefresh) {
            long issuedAt = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            Map<String, Object> claims = new HashMap<>();
            claims.put("sub", uid);
            claims.put("iat", issuedAt);
            claims.put("exp", issuedAt + TOKEN_LIFETIME_SECONDS);
            String payload = "{\"sub\":\"" + uid + "\",\"iat\":" + issuedAt + ",\"exp\":" + (issuedAt + TOKEN_LIFETIME_SECONDS) + "}";
            idToken = new GetTokenResult(encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload) + ".", claims);
        }
        return Tasks.forResult(idToken);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
