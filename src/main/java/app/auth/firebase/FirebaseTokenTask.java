/*
 * Fetches a Firebase ID token for the current user, blocking the calling thread and retrying on
 * network failures. call starts getNetworkAccessToken, which signs in with a custom token when no
 * user exists and then asks getToken for a token. getToken prefers the cached token and forces a
 * network refresh only under networkLock. The two static locks make concurrent callers share one
 * sign-in and one refresh, and lastNetworkToken, written by getToken and read by
 * getValidCachedToken, lets a freshly refreshed token pass even when its own timestamps fail the
 * check.
 */
package app.auth.firebase;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.util.Preconditions2;
import app.util.ExponentialBackOffTask;
import app.util.NetworkUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.cytadex.CytadexApplication;
import com.cytadex.auth.firebase.FirebaseAuthUtils;
import com.cytadex.commons.request.RequestUtils;
import com.cytadex.request.RequestContext;
import com.cytadex.util.time.TimeUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import crash.CrashReporter;

import app.core.RequestHolder;

import userupload.LoggerHolder;

import logging.Logger2;

public final class FirebaseTokenTask implements Callable<String> {
    /**
     * Tokens are treated as expired five minutes early. The seconds form is compared with Firebase
     * timestamps, and the milliseconds form with the elapsed-realtime window.
     */
    public static final long refreshMarginSeconds = TimeUnit.MINUTES.toSeconds(5);
    public static final long refreshMarginMillis = TimeUnit.MINUTES.toMillis(5);
    /**
     * Receive time and end of lifetime of the last network-refreshed token, in
     * SystemClock.elapsedRealtime milliseconds; null until the first refresh.
     */
    public static final AtomicReference<TokenTimestamp> lastNetworkToken = new AtomicReference<>(null);
    public static final Object cacheLock = new Object();
    public static final Object networkLock = new Object();

    @NonNull
    public final Context context;

    public FirebaseTokenTask(@NonNull Context context) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the locally cached token from getIdToken(false) if at least refreshMarginSeconds
     * remain before it expires, else null. Example: an expiration of 4600 s gives a cutoff of 4300
     * s, so at 4400 s the token is rejected unless the fallback below applies. Tasks.await blocks
     * and cannot be used on the main thread.
     */
    public static GetTokenResult getValidCachedToken(@NonNull FirebaseUser firebaseUser) throws Exception {
        GetTokenResult tokenResult = com.google.android.gms.tasks.Tasks.await(firebaseUser.getIdToken(false));
        long currentTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        long issuedAt = tokenResult.getIssuedAtTimestamp();
        long expiresAt = tokenResult.getExpirationTimestamp() - refreshMarginSeconds;
        boolean isValid = currentTimeSeconds < expiresAt;
        Object[] os = new Object[4];
        TimeUnit unit = TimeUnit.SECONDS;
        os[0] = TimeUtils.formatTime(unit.toMillis(currentTimeSeconds));
        os[1] = TimeUtils.formatTime(unit.toMillis(issuedAt));
        os[2] = TimeUtils.formatTime(unit.toMillis(expiresAt));
        os[3] = isValid;
        Logger2.log("FirebaseAuthGetTokenTask", "isValid: time=%s, issued=%s, expiration=%s, isValid=%s", os);
        if (!isValid) {
            // Fall back to the last token fetched from the network while it is still within its lifetime
            TokenTimestamp lastToken = lastNetworkToken.get();
            if (lastToken != null) {
                long j = SystemClock.elapsedRealtime();
                // elapsedRealtime is monotonic, so wall-clock changes cannot stretch this window,
                // and the receivedAt check rejects a record from before a reboot, when the counter
                // restarts. Example: received at 10,000 ms with a 3600 s lifetime gives expiresAt
                // 3,610,000, so the fallback holds while now is below 3,310,000.
                if (lastToken.receivedAt <= j && j < (lastToken.expiresAt - refreshMarginMillis)) {
                    Logger2.log("FirebaseAuthGetTokenTask", "last token from network still valid.");
                    CrashReporter.getInstance().report(new FirebaseAuthUtils.FirebaseAuthException("last token from network still valid."));
                    // The case is reported to the crash reporter as a non-fatal exception, and the
                    // cached result is still returned even though it failed the timestamp check.
                    return tokenResult;
                }
            }
            tokenResult = null;
        }
        return tokenResult;
    }

    @Override
    public final String call() throws Exception {
        GetTokenResult tokenResult = getNetworkAccessToken(this.context, 1);
        return tokenResult != null ? tokenResult.getToken() : null;
    }

    /**
     * Attempt numbers start at 1, and at most 4 attempts are made. Attempts 1 to 3 retry after an
     * exponential back-off sleep only when the error is a Firebase network error or a connection
     * error and the device reports a connection. Any other error, or a failure on attempt 4, is
     * rethrown to the caller.
     */
    public static GetTokenResult getNetworkAccessToken(@NonNull Context context, int attempt) throws Exception {
        boolean allowRetry = true;
        try {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser firebaseUserCurrentUser = auth.getCurrentUser();
            if (firebaseUserCurrentUser == null) {
                // Checked again under cacheLock so that several callers who all saw no user
                // perform a single sign-in; later ones find the user the first one created.
                synchronized (cacheLock) {
                    FirebaseAuth lockedAuth = FirebaseAuth.getInstance();
                    FirebaseUser firebaseUserCurrentUser1 = lockedAuth.getCurrentUser();
                    if (firebaseUserCurrentUser1 == null) {
                        firebaseUserCurrentUser = signInWithCustomToken();
                    } else {
                        firebaseUserCurrentUser = firebaseUserCurrentUser1;
                    }
                }
            }
            return getToken(firebaseUserCurrentUser);
        } catch (Exception e) {
            Logger2.log("FirebaseAuthGetTokenTask", "getNetworkAccessToken attempt #%d failed - error:%s", attempt, e.getMessage());
            if (attempt < 4) {
                if (RequestUtils.hasFirebaseNetworkCause(3, e)) {
                    allowRetry = NetworkUtils.isNetworkConnected(context);
                } else if (RequestUtils.isConnectionError(3, e)) {
                    allowRetry = NetworkUtils.isNetworkConnected(context);
                } else {
                    allowRetry = false;
                }
            } else {
                allowRetry = false;
            }
            if (allowRetry) {
                ExponentialBackOffTask.sleepWithBackOff(attempt);
                return getNetworkAccessToken(context, attempt + 1);
            } else {
                throw e;
            }
        }
    }

    /**
     * Double-checked: the cached token is tried without the lock and then again under networkLock,
     * because another thread may have refreshed it while this one waited. Only a thread that still
     * finds no valid token forces getIdToken(true).
     */
    public static GetTokenResult getToken(@NonNull FirebaseUser firebaseUser) throws Exception {
        GetTokenResult cachedToken = getValidCachedToken(firebaseUser);
        if (cachedToken != null) {
            Logger2.log("FirebaseAuthGetTokenTask", "cached token is valid");
            return cachedToken;
        }
        GetTokenResult tokenResult;
        synchronized (networkLock) {
            tokenResult = getValidCachedToken(firebaseUser);
            if (tokenResult == null) {
                GetTokenResult networkToken = com.google.android.gms.tasks.Tasks.await(firebaseUser.getIdToken(true));
                if (networkToken != null) {
                    Logger2.log("FirebaseAuthGetTokenTask", "retrieved token from network");
                    // The window is stored as the token's lifetime counted from the local elapsed
                    // time, so it does not depend on the device clock agreeing with Firebase's
                    // timestamps.
                    long lifetimeSeconds = networkToken.getExpirationTimestamp() - networkToken.getIssuedAtTimestamp();
                    long j = SystemClock.elapsedRealtime();
                    lastNetworkToken.set(new TokenTimestamp(j, TimeUnit.SECONDS.toMillis(lifetimeSeconds) + j));
                }
                return networkToken;
            } else {
                Logger2.log("FirebaseAuthGetTokenTask", "cached token is valid inside synchronized block");
            }
        }
        return tokenResult;
    }

    @NonNull
    public static FirebaseUser signInWithCustomToken() throws Exception {
        RequestContext context;
        CytadexApplication application = CytadexApplication.getInstance();
        if (application != null) {
            context = application.requestContextProvider.getRequestContext();
            if (context.session == null) {
                boolean isAuthenticatedUser = LoggerHolder.get(application) != null;
                if (isAuthenticatedUser) {
                    RequestHolder userContextRequestHolder = (RequestHolder) application.appDataManager.get("USER_CONTEXT", false);
                    if (userContextRequestHolder != null) {
                        context = new RequestContext(application, userContextRequestHolder, null);
                    } else {
                        context = null;
                    }
                } else {
                    context = null;
                }
            }
        } else {
            context = null;
        }
        if (context == null) {
            throw new FirebaseAuthUtils.FirebaseAuthException("RequestContext is null");
        }
        CustomTokenCall tokenCall = new CustomTokenCall(context);
        String customToken = tokenCall.execute().customToken;
        if (customToken == null) {
            throw new FirebaseAuthUtils.FirebaseAuthException("custom token is null");
        }
        FirebaseAuth instance = FirebaseAuth.getInstance();
        instance.getClass();
        // Throws on an empty token, which the null check above does not catch.
        Preconditions.checkNotEmpty(customToken);
        AuthResult result = com.google.android.gms.tasks.Tasks.await(instance.signInWithCustomToken(customToken));
        FirebaseUser currentUser = null;
        if (result != null) {
            currentUser = result.getUser();
        }
        if (currentUser == null) {
            throw new FirebaseAuthUtils.FirebaseAuthException("firebase user is null");
        }
        Logger2.log("FirebaseAuthGetTokenTask", "get user from network - user:%s", currentUser.getUid());
        return currentUser;
    }

    public static final class TokenTimestamp {
        public final long expiresAt;
        public final long receivedAt;

        public TokenTimestamp(long receivedAt, long expiresAt) {
            this.receivedAt = receivedAt;
            this.expiresAt = expiresAt;
        }
    }
}
